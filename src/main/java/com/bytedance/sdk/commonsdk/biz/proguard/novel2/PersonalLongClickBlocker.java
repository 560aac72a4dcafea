/*
 * Long-click listener that consumes every long click by returning true. The activity argument is
 * ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalLongClickBlocker
    implements View.OnLongClickListener {

  public PersonalLongClickBlocker(DiscoveryNovelPersonalActivity activity) {}

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
