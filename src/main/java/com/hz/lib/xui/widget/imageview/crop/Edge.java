package com.hz.lib.xui.widget.imageview.crop;

/**
 * The four edges of a crop window.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM
}
