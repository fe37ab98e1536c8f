// Stand-in for the Facebook SDK 3 GraphObject: a Graph API object viewed through an interface.
package com.facebook.model;

public interface GraphObject {

    <T extends GraphObject> T cast(Class<T> graphObjectClass);
}
