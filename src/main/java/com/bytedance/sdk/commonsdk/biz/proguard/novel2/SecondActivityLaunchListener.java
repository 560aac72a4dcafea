/*
 * Click listener that, on any click, calls DiscoveryNovelSecondActivity.reloadFromIntent with the
 * activity given at construction and that activity's intent as read at click time. The clicked
 * view is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

public class SecondActivityLaunchListener
    implements View.OnClickListener {
  public final DiscoveryNovelSecondActivity secondActivity;

  public SecondActivityLaunchListener(DiscoveryNovelSecondActivity activity) {
    this.secondActivity = activity;
  }

  @Override
  public void onClick(View view) {
    DiscoveryNovelSecondActivity.reloadFromIntent(
        this.secondActivity, this.secondActivity.getIntent()
    );
  }
}
