package com.dream.main.info;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * Self-rendered ad data: creatives, app download details and a listener, with showAd attaching it
 * to a container the caller supplies.
 */
public interface DreamInfoNativeAd {
 /**
  * 获取图片列表
  *
  * @return 图片列表
  */
 List<String> getImageList();
 /**
  * <p>Title: getProductName</p>
  * <p>Description: 应用名称</>
  */
 String getProductName();
 /**
  * <p>Title: getIntroductionInfo</p>
  * <p>Description: 应用功能介绍</>
  */
 String getIntroductionInfo();
 /**
  * <p>Title: getIntroductionInfoUrl</p>
  * <p>Description: 应用功能介绍链接</>
  */
 String getIntroductionInfoUrl();
 /**
  * <p>Title: getPermissionInfo</p>
  * <p>Description: 应用权限信息</>
  */
 String getPermissionInfo();
 /**
  * <p>Title: getCorporationName</p>
  * <p>Description: 开发者名称</>
  */
 String getCorporationName();
 /**
  * <p>Title: getPermissionInfoUrl</p>
  * <p>Description: 应用权限链接</>
  */
 String getPermissionInfoUrl();
 /**
  * <p>Title: getAppPrivacyUrl</p>
  * <p>Description: 应用隐私说明</>
  */
 String getAppPrivacyUrl();
 /**
  * <p>Title: getAppPackageSize</p>
  * <p>Description: 应用包大小</>
  */
 long getAppPackageSize();
 /**
  * <p>Title: getAppVersion</p>
  * <p>Description: 应用版本</>
  */
 String getAppVersion();
 /**
  * <p>Title: getAppPackageName</p>
  * <p>Description: 包名</>
  */
 String getAppPackageName();
 /**
  * 应用评分
  */
 float getAppScore();
 /**
  * <p>Title: getActionDescription</p>
  * <p>Description: 互动类型描述</>
  */
 String getActionDescription();
 /**
  * Ad title; getAppName and getProductName are separate getters for the app's own name.
  */
 String getAdTitle();
 /**
  * 获取广告描述
  *
  * @return 广告描述
  */
 String getAdDescription();
 /**
  * 获取广告logo的图片地址
  *
  * @return 广告logo图片地址
  */
 String getAdSourceLogoUrl();

 /**
  * 获取广告logo的bitmap对象
  *
  * @return 广告logo的bitmap对象
  */
 Bitmap getAdlogo();

 /**
  * 获取app图标Url
  */
 String getAppIconUrl();
 /**
  * 获取交互类型
  *
  * @return 交互类型
  */
 int getInteractionType();
 /**
  * <p>Title: getAppName</p>
  * <p>Description: app名称</>
  */
 String getAppName();
 /**
  * 获取App下载次数描述
  *
  * @return String
  */
 String getAppDownloadCountDes();
 /**
  * 获取广告物料类型
  *
  * @return 物料类型
  */
 int getMaterialType();
 /**
  * 设置广告互动监听回调
  *
  * @param listener 广告监听
  */
 void setMgInteractionListener(DreamAdInteractionListener listener);
 /**
  * Returns Object, unlike the int getECPM of DreamInfoDrawAd, so callers convert it.
  */
 Object getECPM();
 /**
  * 展示广告
  *
  * @param container 广告所要展示到的容器
  */
 void showAd(View container);
 /**
  * 执行点击事件
  */
 void clickView();
}
