/*
 * Draws a layer by first running the base layer's draw and then drawing an inner AdNetworkNames
 * group, built from a "__container" LayerInfo named after the layer and given empty content lists.
 * Bounds work the same way: the base result comes first, then the group adds to it. Time remapping
 * and opacity animation come from the layer itself when present, and otherwise from the owning
 * CompositionLayer.
 */
package com.bytedance.adsdk.lottie.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ContentData;
import com.bytedance.adsdk.lottie.LottieDrawable2;
import com.bytedance.sdk.commonsdk.biz.proguard.content.AdNetworkNames;
import com.bytedance.sdk.commonsdk.biz.proguard.model.LayerInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.model.TimeRemapping;
import com.bytedance.sdk.commonsdk.biz.proguard.state.PayPageState;

import java.util.Collections;

public class GroupLayer extends BaseLayer {

    private final AdNetworkNames contentGroup;
    private final CompositionLayer composition;

    GroupLayer(LottieDrawable2 lottieDrawable, LayerModel layerModel, CompositionLayer compositionLayer, ContentData contentData) {
        super(lottieDrawable, layerModel);
        this.composition = compositionLayer;
        LayerInfo containerShapeGroup = new LayerInfo("__container", layerModel.getName(), false);
        contentGroup = new AdNetworkNames(lottieDrawable, this, containerShapeGroup, contentData);
        // Both lists are empty, so the group starts with no child contents of its own.
        contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int ancestorAlpha) {
        super.draw(canvas, parentMatrix, ancestorAlpha);
        contentGroup.draw(canvas, parentMatrix, ancestorAlpha);
    }

    @Override
    public TimeRemapping getTimeRemapping() {
        TimeRemapping timeRemapping = super.getTimeRemapping();
        // A null from the base layer means this layer has no remapping of its own, so the
        // composition's remapping is used instead.
        return timeRemapping != null ? timeRemapping : composition.getTimeRemapping();
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The group is measured with this layer's transformMatrix, not parentMatrix, after
        // super.getBounds has run.
        contentGroup.getBounds(outBounds, transformMatrix, applyParents);
    }

    @Override
    public PayPageState getOpacityAnimation() {
        PayPageState opacityAnimation = super.getOpacityAnimation();
        // Same fallback as getTimeRemapping: the composition's opacity is used only when the layer
        // has none.
        return opacityAnimation != null ? opacityAnimation : composition.getOpacityAnimation();
    }
}
