package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills the self-render view of a TopOn native ad from its material.
 */
public class NativeMaterialBinder {

    /** Receives the material's fields for the feed report. */
    public interface ExtraParamsCallback {
        void onExtraParams(Map<String, Object> params);
    }

    /**
     * Adds the title, description and call-to-action texts to view (when it is a ViewGroup) and
     * hands them, with position, to callback. A null material binds nothing and calls nothing.
     */
    public static void bindAdMaterial(Context context, IATThirdPartyMaterial material, View view,
                                      ATNativePrepareExInfo prepareInfo, int position,
                                      ExtraParamsCallback callback) {
        if (material == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            addText(context, group, material.getTitle());
            addText(context, group, material.getDescriptionText());
            addText(context, group, material.getCallToActionText());
        }
        if (callback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("position", position);
            params.put("title", material.getTitle());
            params.put("desc", material.getDescriptionText());
            params.put("icon", material.getIconImageUrl());
            callback.onExtraParams(params);
        }
    }

    private static void addText(Context context, ViewGroup group, String text) {
        if (text != null && !text.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText(text);
            group.addView(textView);
        }
    }
}
