package com.bytedance.sdk.commonsdk.biz.proguard.display;

/**
 * A page painter (rendering.StyledTextBase) that can draw the footer's gauge box itself
 * (colorscheme.ReadPageOverlay asks it when the painter implements this).
 */
public interface PageDrawer {
    /**
     * Draws the gauge whose left edge is x and whose top line is y: a box width x height with
     * border lines of the two thicknesses given, a cap of capWidth, the fill inset by padding,
     * filled to level.
     */
    void drawPageText(int x, int y, int width, int height, int border, int innerBorder, int capWidth, int padding, int level);
}
