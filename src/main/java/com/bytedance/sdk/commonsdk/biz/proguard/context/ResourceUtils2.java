/*
 * Supplies a Context for resource lookups through a lazily created singleton. getContext takes the
 * Context from InterstitialManager's mode field once and caches it, so that field must be set
 * before the first lookup. getString2 resolves a string resource id through that cached Context
 * and turns any failure into an empty string. getSharedPreferences is a static wrapper that needs
 * no singleton state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.context;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.HashMap;

@SuppressLint("NewApi")
public final class ResourceUtils2 {
    public static ResourceUtils2 instance;
    /**
     * Cached Context; once filled, later changes to InterstitialManager.mode are not picked up.
     */
    public Context afc;

    static {
        new HashMap<>();
    }

    public ResourceUtils2() {
        new LongSparseArray<>();
    }

    public static synchronized ResourceUtils2 getInstance() {
        ResourceUtils2 resourceUtils2;
        synchronized (ResourceUtils2.class) {
            if (instance == null) {
                instance = new ResourceUtils2();
            }
            resourceUtils2 = instance;
        }
        return resourceUtils2;
    }

    public final Context getContext() {
        // Only the first successful call reads InterstitialManager; until its mode is set, every
        // call throws.
        if (this.afc == null) {
            Context context = InterstitialManager.getInstance().mode;
            if (context != null) {
                this.afc = context;
            } else {
                throw new RuntimeException("context is null");
            }
        }
        Context context2 = this.afc;
        if (context2 != null) {
            return context2;
        }
        throw new RuntimeException("context is null!");
    }

    public static SharedPreferences getSharedPreferences(Context context, String str) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(str, 0);
    }

    public static String getString2(int i) {
        try {
            return getInstance().getContext().getResources().getString(i);
        } catch (Error e) {
            e.printStackTrace();
            return "";
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }
}
