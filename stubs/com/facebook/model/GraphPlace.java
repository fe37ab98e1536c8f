// Stand-in for the Facebook SDK 3 GraphPlace: the app only passes it along.
package com.facebook.model;

public interface GraphPlace extends GraphObject {
}
