package com.bytedance.sdk.commonsdk.biz.proguard.voice;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.AdLifecycleAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

/**
 * Forwards the reader lifecycle's create (init) and resume (refresh) to the shared ReaderVoiceController instance, passing the
 * same context.
 */
public class ContextAwareAdapter extends AdLifecycleAdapter {
    @Override
    public void onActivityCreate(Context ctx) {
        ReaderVoiceController.getInstance().init(ctx);
    }

    @Override
    public void onActivityResume(Context ctx) {
        ReaderVoiceController.getInstance().refresh(ctx);
    }
}
