package com.dream.main.info;

import android.view.View;

/**
 * A loaded banner that hands out its view and reports clicks and shows with that view and a type
 * int.
 */
public interface DreamInfoBannerAd {
 public interface AdInteractionListener {
  /**
   * 广告点击
   *
   * @param view 广告view
   * @param type 广告类型
   */
  void onAdClick(View view, int type);
  /**
   * 广告展示
   *
   * @param view 广告view
   * @param type 广告类型
   */
  void onAdShow(View view, int type);

 }
 /**
  * 设置广告互动监听回调
  *
  * @param listener 回调监听
  */
 void setBannerInteractionListener(AdInteractionListener listener);
 /**
  * 获取广告视图
  *
  * @return 广告BannerView
  */
 View getBannerView();
}
