// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.WayPoint (engine library not available).
package com.brilabex.sdk.api.model;

/** A named navigation destination; x is the longitude and y the latitude, in degrees times 100000. */
public class WayPoint extends Position {
    private final String name;

    public WayPoint(String name, int x, int y) {
        super(x, y);
        this.name = name;
    }

    public String getName() { return name; }
}
