// Stand-in for the navigation SDK's com.brilabex.sdk.api.model.Rectangle (engine library not available).
package com.brilabex.sdk.api.model;

/** A map area in degrees times 100000: west x, north y, east x, south y. */
public class Rectangle {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Rectangle(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() { return left; }
    public int getTop() { return top; }
    public int getRight() { return right; }
    public int getBottom() { return bottom; }

    public Position getCenter() { return new Position((int) (((long) left + right) / 2), (int) (((long) top + bottom) / 2)); }
}
