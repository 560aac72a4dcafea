package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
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
            // The host reads onlyShowJiliText and params with their defaults when missing.
            param.put("dataId", ImageUtils2.getChapterCid(manager.chapterIndex));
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
