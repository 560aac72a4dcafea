package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the reader's thread once the chapter tail is tall enough: asks the host for the chapter
 * tail ad view of the manager's chapter, has its snapshot drawn (tailState then goes to 3) and
 * shows it on the page.
 */
public class ChapterTailShowTask implements Runnable {
    public final ChapterTailAdManager manager;
    public final AdBridge bridge;

    public ChapterTailShowTask(ChapterTailAdManager manager, AdBridge bridge) {
        this.manager = manager;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        JSONObject param = new JSONObject();
        try {
            // The host reads params with its default when missing.
            param.put("dataId", ImageUtils2.getChapterCid(manager.chapterIndex));
            // The text-only offer (a reward video for free reading) where a chapter answer carried
            // one (its reward_info, kept by the chapter request).
            SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
            param.put("onlyShowJiliText", prefs != null && !TextUtils.isEmpty(prefs.getString("key_legal_content_jili_text_data", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        View view = bridge.createView("GET_CHAPTER_TAIL_AD_VIEW", param);
        if (view == null) {
            manager.tailState = 0;
            return;
        }
        manager.adView = view;
        // Nothing marked a loaded tail as waiting or showed it: it shows on the chapter's last page
        // on screen, which asked for it (setAdState(0) shows only a pending tail).
        manager.tailAdPending = true;
        manager.postTailRefreshDelayed(0);
        manager.setAdState(0);
    }
}
