package com.bytedance.sdk.commonsdk.biz.proguard.tonemenu;

import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;

public class ToneMenuHelper {
    public static ToneMenuHelper instance;
    public ToneMenuView toneMenuView;

    /**
     * Lazily creates the shared instance on first call.
     */
    public static ToneMenuHelper getInstance(){
        if(null == instance){
            instance = new ToneMenuHelper();
        }
        return instance;
    }

    public ToneMenuView createToneMenuView(){
        toneMenuView = new ToneMenuView(AppHelper.getAppContext());
        return toneMenuView;
    }

    public void showToneMenu(boolean show){
        if(show){
            // The show message goes out only when a menu view exists and its menu is showing;
            // passing false does nothing.
            if(null == toneMenuView || !toneMenuView.isChecked()){
                return;
            }
            ReaderMessenger.getInstance().sendMessage("READER_MSG_SHOW_TONE_MENU","true");
        }
    }

}
