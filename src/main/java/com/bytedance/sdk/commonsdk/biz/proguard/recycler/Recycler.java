package com.bytedance.sdk.commonsdk.biz.proguard.recycler;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Views an earlier reader read-time task left on screen; a new task clears them before it shows.
 */
public final class Recycler {
    public static final List<View> views = new ArrayList<>();

    private Recycler() {
    }

    /** Takes the kept views off their parents and forgets them. */
    public static void clear() {
        for (View view : views) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        views.clear();
    }
}
