// Stand-in for AndEngine's screen orientations.
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_SENSOR, PORTRAIT_SENSOR
}
