package com.dream.main.info;

import android.app.Activity;

/**
 * Full-screen ad shown on an Activity; it has no price or listener methods.
 */
public interface DreamInfoScreenAd {
 /**
  * 显示插屏广告
  *
  * @param activity 页面activity
  */
 void show(Activity activity);
}
