package com.bytedance.sdk.commonsdk.biz.proguard.contentinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContentInfo;
import android.view.View;

/** View calls for insets, transition names, attribute data and received content. */
public final class ContentReceiver {

    private ContentReceiver() {
    }

    /** Lets the view apply the insets itself; returns what it leaves. */
    public static WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets) {
        if (insets.toWindowInsets() == null) {
            return insets;
        }
        return new WindowInsetsWrapper(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Hands the insets to the view and its children; returns what they leave. */
    public static WindowInsetsWrapper dispatchInsets(View view, WindowInsetsWrapper insets) {
        if (insets.toWindowInsets() == null) {
            return insets;
        }
        return new WindowInsetsWrapper(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String name) {
        view.setTransitionName(name);
    }

    /** Keeps the styled attributes for the layout inspector (API 29 and up). */
    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs,
                                         TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Offers the content to the view's receive-content listener (API 31 and up). Returns what the
     * view did not take: null when it took everything; below API 31 nothing is taken.
     */
    public static ReceivedContent performReceiveContent(View view, ReceivedContent payload) {
        if (Build.VERSION.SDK_INT < 31 || payload == null) {
            return payload;
        }
        ContentInfo info = new ContentInfo.Builder(payload.clip, payload.source)
                .setFlags(payload.flags).setLinkUri(payload.linkUri).setExtras(payload.extras).build();
        ContentInfo remaining = view.performReceiveContent(info);
        if (remaining == null) {
            return null;
        }
        ContentInfoBuilder builder = new ContentInfoBuilder(remaining.getClip(), remaining.getSource());
        builder.flags = remaining.getFlags();
        builder.linkUri = remaining.getLinkUri();
        builder.extras = remaining.getExtras();
        return new ReceivedContent(builder);
    }
}
