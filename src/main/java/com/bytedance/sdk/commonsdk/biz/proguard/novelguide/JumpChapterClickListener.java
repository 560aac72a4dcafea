/*
 * Dialog click handler that saves the reading position carried by an AdParcel and then closes the
 * guide activity. In lite mode the position is written to ReaderSession as a JSON string;
 * otherwise it goes through ReaderSession.recordJump.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.parcel.AdParcel;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class JumpChapterClickListener implements DialogInterface.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final AdParcel adParcel;

    public JumpChapterClickListener(NovelFloatGuideActivity novelFloatGuideActivity, AdParcel adParcel) {
        this.activity = novelFloatGuideActivity;
        this.adParcel = adParcel;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (NovelFloatGuideActivity.isLiteMode(this.activity)) {
            JSONObject jSONObject = new JSONObject();
            // A JSONException stops the remaining puts, but the object is still saved with
            // whatever keys were added before the failure.
            try {
                jSONObject.put("lastReadChapterId", this.adParcel.url);
                jSONObject.put("lastReadChapterIndex", this.adParcel.videoType);
                jSONObject.put("chapterProgress", this.adParcel.score);
            } catch (JSONException e) {
                NovelLog.logStackTrace(NovelFloatGuideActivity.TAG);
            }
            // The whole position is stored as one string value, so whoever reads
            // jump_chapter_for_lite must parse it back using these same three key names.
            ReaderSession.getInstance(AppHelper.getAppContext()).putString("jump_chapter_for_lite",
                    jSONObject.toString());
        } else {
            // Only title and score are passed here, so url and videoType matter in lite mode
            // alone.
            ReaderSession.getInstance(AppHelper.getAppContext()).recordJump(this.adParcel.title,
                    this.adParcel.score);
        }
        // Runs after both branches, so any button of the dialog closes the activity.
        this.activity.finish();
    }
}
