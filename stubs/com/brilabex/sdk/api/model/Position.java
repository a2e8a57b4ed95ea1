// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.Position (engine library not available).
package com.brilabex.sdk.api.model;

/** A map position in degrees times 100000: x is the longitude, y the latitude. */
public class Position {
    private final int x;
    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() { return x; }
    public int getY() { return y; }

    /** True when the coordinates lie on the earth (|lon| <= 180 and |lat| <= 90 degrees). */
    public boolean isValid() { return Math.abs((long) x) <= 18000000L && Math.abs((long) y) <= 9000000L; }

    @Override public boolean equals(Object o) {
        return o instanceof Position && ((Position) o).x == x && ((Position) o).y == y;
    }
    @Override public int hashCode() { return 31 * x + y; }
    @Override public String toString() { return "Position{x=" + x + ", y=" + y + "}"; }
}
