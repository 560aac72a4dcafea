package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;

/**
 * The pay page: the light browser on the purchase or recharge url the caller puts in
 * "bdsb_light_start_url".
 */
public class NovelPayActivity extends NovelLightBrowserActivity {

    /** Opens the bean recharge page from any context (a new task, since it may not be an Activity). */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NovelPayActivity.class);
        intent.putExtra(EXTRA_START_URL, NovelHostConfig.getApiHost(true) + "/beanproduct?caller=web");
        intent.putExtra("bdsb_append_param", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
