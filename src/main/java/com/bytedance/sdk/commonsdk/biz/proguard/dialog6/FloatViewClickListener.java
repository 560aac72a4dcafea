/*
 * Forwards a click on any view it is attached to into the click listener held by the wrapped
 * VoiceMenuFloatView, passing the float view itself as the clicked view, and does nothing when no
 * listener is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog6;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;

public class FloatViewClickListener implements View.OnClickListener {
    public final VoiceMenuFloatView floatView;

    public FloatViewClickListener(VoiceMenuFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        if (VoiceMenuFloatView.getClickListener(floatView) != null) {
            VoiceMenuFloatView.getClickListener(floatView).onClick(floatView);
        }
    }
}
