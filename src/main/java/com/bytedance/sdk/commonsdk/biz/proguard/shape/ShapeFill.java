/*
 * Immutable fill model for a shape. It holds whether filling is on, the android Path.FillType
 * rule, a name, the ColorValue kept in listener and the OpacityValue kept in factory.
 * createContent wraps the model in a FillContent for the given RenderHost and parent Layer,
 * passing the model itself so the content can read these fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shape;

import android.graphics.Path;

import com.bytedance.sdk.commonsdk.biz.proguard.render.RenderHost;

public class ShapeFill implements ShapeModel {
    public final boolean fillEnabled;
    /**
     * The Android fill rule that decides which regions count as inside the path: winding or
     * even-odd, each with an inverse form.
     */
    public final Path.FillType fillType;
    public final String name;
    public final com.bytedance.sdk.commonsdk.biz.proguard.value.ColorValue listener;
    public final com.bytedance.sdk.commonsdk.biz.proguard.value.OpacityValue factory;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, com.bytedance.sdk.commonsdk.biz.proguard.value.ColorValue listener, com.bytedance.sdk.commonsdk.biz.proguard.value.OpacityValue factory) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.listener = listener;
        this.factory = factory;
    }

    @Override
    public com.bytedance.sdk.commonsdk.biz.proguard.content.Content createContent(RenderHost context, com.bytedance.sdk.commonsdk.biz.proguard.layer.Layer p5) {
        return new com.bytedance.sdk.commonsdk.biz.proguard.content.FillContent(context, p5, this);
    }

    @Override
    public String toString() {
        // The ColorValue in listener is printed under the label color. The name, fillType and
        // OpacityValue are left out of the text.
        return "ShapeFill{" +
                "color=" + listener +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
