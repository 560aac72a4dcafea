/*
 * Saves SharedPreferences.Editor changes through a fixed strategy object: the static apply ignores
 * a null editor and otherwise hands it to IMPL, which is set to the ApplyImpl strategy.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.prefs;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

public class EditorCompat {

    static final Impl IMPL = new ApplyImpl();

    interface Impl {
        void apply(SharedPreferences.Editor editor);
    }

    static class ApplyImpl implements Impl {
        @Override
        @TargetApi(9)
        public void apply(SharedPreferences.Editor editor) {
            // Editor.apply updates the in-memory preferences at once and writes them to disk in
            // the background, without reporting success.
            editor.apply();
        }
    }

    static class CommitImpl implements Impl {
        @Override
        public void apply(SharedPreferences.Editor editor) {
            // commit writes synchronously and returns a success flag, which this method does not
            // use.
            editor.commit();
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            IMPL.apply(editor);
        }
    }
}
