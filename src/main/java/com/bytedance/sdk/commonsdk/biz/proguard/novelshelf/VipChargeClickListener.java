/*
 * Click listener that forwards the charge view's data to the charge view's listener. When no
 * listener is set, the click does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

public class VipChargeClickListener implements View.OnClickListener {
  public final NovelVipChargeView vipChargeView;

  public VipChargeClickListener(NovelVipChargeView vipChargeView) {
    this.vipChargeView = vipChargeView;
  }

  @Override
  public void onClick(View v) {
    // The listener is fetched once for the null check and again for the call.
    if (NovelVipChargeView.getChargeListener(vipChargeView) != null) {
      NovelVipChargeView.getChargeListener(vipChargeView).onChargeClick(NovelVipChargeView.getChargeData(vipChargeView));
    }
  }
}
