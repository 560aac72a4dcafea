/*
 * Sends a star-jump tracking report through a lazily created singleton; reportStarJump builds the
 * request parameters on an IO executor thread and hands the call to HttpClient with an observer
 * that only delegates to its superclass. The last reported tab key is kept in the single instance
 * and shared by every call, so the de-duplication check applies across callers. Each call maps the
 * tab key to a numeric tabType before sending.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.report;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class StarJumpReporter {
   /**
    * Starts empty, so the first type-1 report for any non-empty key is sent. It is updated for
    * every data type, not only type 1.
    */
   private String lastTabKey = "";

   /**
    * The holder idiom builds INSTANCE on the first getInstance call, and JVM class initialisation
    * guarantees it is created once.
    */
   private static class Holder {
      private static final StarJumpReporter INSTANCE = new StarJumpReporter();
   }

   private StarJumpReporter() {
   }

   public static StarJumpReporter getInstance() {
      return Holder.INSTANCE;
   }

   public void reportStarJump(final int appId, final int versionCode, final String versionName, final String packageName, final int dataType, final String tabKey, final int clickType) {
      // Every callback only forwards to CommonObserver, so the response and any failure are
      // ignored here.
      final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
         @Override
         public void onFail(String message) {
            super.onFail(message);
         }

         @Override
         public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
         }

         @Override
         public void onSuccess(ResultBean response) {
            super.onSuccess(response);
         }
      };
      // Everything below, including the de-duplication check and the update of lastTabKey, runs on
      // the IO thread and not on the caller's thread.
      AppExecutors.getInstance().executeIo(new Runnable() {
         @Override
         public void run() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("recAppId", appId);
            params.put("recAppVersionCode", versionCode);
            params.put("recAppVersionName", versionName);
            params.put("recAppPackageName", packageName);
            params.put("dataType", dataType);
            // data type 1 is reported only once per tab key in a row
            if (dataType == 1 && tabKey.equals(StarJumpReporter.this.lastTabKey)) {
               return;
            }

            // The key is recorded before the request is made, so a failed request still blocks the
            // next identical type-1 report.
            StarJumpReporter.this.lastTabKey = tabKey;
            StringBuilder message = new StringBuilder();
            message.append("\u901b\u4e00\u901b \u4e0a\u62a5");
            message.append(StarJumpReporter.this.lastTabKey);
            LogUtil.debug(message.toString());
            int tabType;
            // Unknown keys fall to 0, so for example "STAR_JUMP_KTZ" gives 4 and any other key
            // gives 0.
            switch(tabKey) {
            case "STAR_JUMP_AD":
               tabType = 1;
               break;
            case "STAR_JUMP_TASK":
               tabType = 2;
               break;
            case "STAR_JUMP_RED":
               tabType = 3;
               break;
            case "STAR_JUMP_KTZ":
               tabType = 4;
               break;
            default:
               tabType = 0;
            }

            params.put("tabType", tabType);
            params.put("clickType", clickType);

            HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).appRecStarReport(HttpParamsUtils.getHttpParamsJson(params)), observer);
         }
      });
   }

}
