// Stand-in for JUnionAdSize of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.entity;

/** The size asked of a native express ad; 0 height means adaptive. */
public class JUnionAdSize {
    private final int width;
    private final int height;

    public JUnionAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
