package com.dream.main.info;

import android.content.Context;
import android.view.View;

/**
 * Draw ad that builds its view from a Context; its price comes back as an int ECPM.
 */
public interface DreamInfoDrawAd {
 /**
  * 获取广告视图
  *
  * @param context 上下文
  * @return 广告视图
  */
 View getDrawView(Context context);
 /**
  * 广告互动监听
  *
  * @param adInteractionListener 广告互动
  */
 void setAdInteractionListener(DreamAdInteractionListener adInteractionListener);
 /**
  * 获取广告物料类型
  *
  * @return 物料类型
  */
 int getMaterialType();
 /**
  * 获取交互类型
  *
  * @return 交互类型
  */
 int getInteractionType();
 /**
  * 获取广告价格
  *
  * @return ecpm
  */
 int getECPM();

 /**
  * 竞价结果信息
  *
  * @param secondPrice        出价
  * @param bidFailReason      失败原因
  */
 void setBidEcpm(long secondPrice , long bidFailReason);
}
