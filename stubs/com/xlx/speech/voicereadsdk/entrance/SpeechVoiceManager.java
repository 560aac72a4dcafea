// Stand-in for SpeechVoiceManager of the XLX voice-read ad SDK (not served by Maven Central).
package com.xlx.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import java.util.UUID;

/** Loads and shows voice-read reward ads. */
public class SpeechVoiceManager {
    private static final int NO_RESOURCE = 1001;
    private static final int NO_AD = 1002;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String token;

    public void loadVoiceAd(Context context, AdSlot slot, VoiceAdLoadListener listener) {
        main.post(() -> {
            if (slot == null || slot.getResourceId() == null || slot.getResourceId().isEmpty()) {
                listener.onAdLoadError(NO_RESOURCE, "resource id is empty");
                return;
            }
            token = UUID.randomUUID().toString();
            listener.onAdLoaded(token);
        });
    }

    /** Shows the loaded ad over an activity, rewards it and closes it; errors without one. */
    public void showVoiceAd(Context context, SimpleVoiceAdListener listener) {
        String shown = token;
        token = null;
        if (shown == null) {
            main.post(() -> listener.onAdError(NO_AD));
            return;
        }
        TextView view = null;
        if (context instanceof Activity) {
            view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView placeholder = view;
        main.post(() -> {
            listener.onAdShow();
            listener.onRewardVerify(shown, "", "");
            if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
                ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            }
            listener.onAdClose();
        });
    }
}
