// Stand-in for the Facebook SDK 3 GraphUser: only the first name is read.
package com.facebook.model;

public interface GraphUser extends GraphObject {

    String getFirstName();
}
