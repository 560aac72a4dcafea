/*
 * An ad popup that is also an AdLoader, with show overloads and a callback setter. The two
 * defaults forward to abstract overloads: setTitle to show(String) and showMessage to
 * show(Context, String).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup3;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader;

public interface PopupView extends AdLoader {
     void show();

     void setCallback(PopupCallback callback);

     /** Shows the ad for the given user id. */
     default void setTitle(String title) {
          show(title);
     }

     void show(String userId);

     void show(Context context, String userId);

     void show(Context context);

     /**
      * The message is passed as the userId argument of show.
      */
     default void showMessage(Context context, String message) {
          show(context, message);
     }
}
