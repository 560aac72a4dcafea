package com.bytedance.sdk.commonsdk.biz.proguard.tone;

import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/** Holds the reader's one TTS tone (voice role) menu view, as SpeedMenuManager holds the speed menu. */
public class ToneMenuManager {

    public static ToneMenuManager sInstance;
    public ToneMenuView mToneMenuView;

    public static ToneMenuManager getInstance() {
        if (sInstance == null) {
            sInstance = new ToneMenuManager();
        }
        return sInstance;
    }

    /** The tone menu, built on the application context on first use. */
    public ToneMenuView getToneMenuView() {
        if (mToneMenuView == null) {
            mToneMenuView = new ToneMenuView(AppHelper.getAppContext());
        }
        return mToneMenuView;
    }
}
