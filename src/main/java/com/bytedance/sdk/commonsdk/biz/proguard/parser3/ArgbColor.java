/*
 * Stores a color as four 0–255 components, taken from a packed 0xAARRGGBB int or from separate
 * values; the repacked int is also the hash, so equal colors hash equally.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser3;

/**
 * zl color
 */
public final class ArgbColor {

    public final short alpha;
    public final short red;
    public final short green;
    public final short blue;

    /**
     * 0xAARRGGBB
     */
    public ArgbColor(int color) {
        // Masking drops the sign extension of >> on negative colors: 0x80FF0000 gives alpha 128,
        // red 255, green 0, blue 0.
        alpha = (short) (0xFF & (color >> 24));
        red = (short) (0xFF & (color >> 16));
        green = (short) (0xFF & (color >> 8));
        blue = (short) (0xFF & color);
    }

    /**
     * @param a alpha
     * @param r red
     * @param g green
     * @param b blue
     */
    public ArgbColor(int a, int r, int g, int b) {
        // Only the low byte is kept: 256 becomes 0, -1 becomes 255.
        alpha = (short) (0xFF & a);
        red = (short) (0xFF & r);
        green = (short) (0xFF & g);
        blue = (short) (0xFF & b);
    }

    /**
     * 0xAARRGGBB
     */
    public int toInt() {
        // Alpha of 128 or more lands in the sign bit, giving a negative int.
        return (alpha << 24) + (red << 16) + (green << 8) + blue;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArgbColor)) {
            return false;
        }
        ArgbColor oo = (ArgbColor) o;
        return oo.alpha == alpha
                && oo.red == red
                && oo.green == green
                && oo.blue == blue;
    }

    @Override
    public int hashCode() {
        return toInt();
    }

    @Override
    public String toString() {
        return ("ZLColor(" + alpha + ", " + red + ", " + green + ", " + blue + ")");
    }

}
