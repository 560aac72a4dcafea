/*
 * Callback2 that does nothing on completion, for operations that need no follow-up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

public class NoOpCallback implements Callback2 {
   @Override
   public void onComplete() {
   }

   public NoOpCallback(BookDownloadDao dbManager) {
   }
}
