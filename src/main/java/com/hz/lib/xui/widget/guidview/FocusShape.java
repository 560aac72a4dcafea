package com.hz.lib.xui.widget.guidview;

/**
 * Shape of the hole a guide cuts around its focus area.
 */
public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
