/*
 * Closes the shelf group guide on a button click, first saving a flag in default preferences when
 * the key is the shelf group guide key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;

/**
 * 展示书架分组引导的时候，针对按钮点击执行的点击事件
 */
public class ShelfGroupGuideClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final String guideKey;

    public ShelfGroupGuideClickListener(NovelFloatGuideActivity activity, String key) {
        this.activity = activity;
        this.guideKey = key;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.equals tolerates a null key, which simply skips the write; the activity is
        // finished either way.
        if (TextUtils.equals(guideKey, "shelf_group_guide")) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ShelfGroupManager.getInstance().context).edit();
            edit.putBoolean("shelf_group_guide", true);
            // apply writes to disk asynchronously, so the finish below does not wait for it.
            edit.apply();
        }

        activity.finish();
    }
}
