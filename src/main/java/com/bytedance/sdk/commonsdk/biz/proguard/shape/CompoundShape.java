/*
 * Immutable shape model that bundles a title, fill and stroke PropertyValue objects, and a
 * StyleValue. createContent turns the model into a CompoundShapeContent, passing the RenderHost,
 * the parent Layer and the model itself, whose public final fields the content can read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shape;

import com.bytedance.sdk.commonsdk.biz.proguard.content.CompoundShapeContent;
import com.bytedance.sdk.commonsdk.biz.proguard.content.Content;
import com.bytedance.sdk.commonsdk.biz.proguard.layer.Layer;
import com.bytedance.sdk.commonsdk.biz.proguard.render.RenderHost;
import com.bytedance.sdk.commonsdk.biz.proguard.value.PropertyValue;
import com.bytedance.sdk.commonsdk.biz.proguard.value.StyleValue;

public class CompoundShape implements ShapeModel {
    public final String title;
    public final PropertyValue fillContent;
    public final PropertyValue strokeContent;
    public final StyleValue style;

    public CompoundShape(String title, PropertyValue fillContent,
                                    PropertyValue strokeContent, StyleValue style) {
        this.title = title;
        this.fillContent = fillContent;
        this.strokeContent = strokeContent;
        this.style = style;
    }

    @Override
    public Content createContent(RenderHost context, Layer parent) {
        // Each call builds a new content object, and the model caches nothing.
        return new CompoundShapeContent(context, parent, this);
    }
}
