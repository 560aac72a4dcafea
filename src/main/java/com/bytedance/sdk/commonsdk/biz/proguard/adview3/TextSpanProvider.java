/*
 * Supplies one shared TextSpanProvider, created lazily under a class lock, whose buildSpannable
 * takes an emotion type, context, text and target view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview3;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;


import app.emotion.EmotionType;

public class TextSpanProvider {
    /**
     * Volatile so the unlocked first check in getInstance never observes a partly built object.
     */
    public static volatile TextSpanProvider instance;

    public static TextSpanProvider getInstance() {
        if (instance == null) {
            synchronized (TextSpanProvider.class) {
                // The second check inside the lock stops racing threads from creating two
                // providers.
                if (instance == null) {
                    instance = new TextSpanProvider();
                }
            }
        }
        return instance;
    }

    public SpannableString buildSpannable(EmotionType emotionType, Context context, CharSequence text, TextView textView) {
        return null;
    }
}
