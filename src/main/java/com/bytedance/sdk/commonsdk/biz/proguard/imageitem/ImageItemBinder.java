/*
 * Callback that fills an ImageView using the item at a list position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageitem;

import android.widget.ImageView;

import java.util.List;

public interface ImageItemBinder<T> {
  void bindImage(
      ImageView imageView,
      int position,
      List<T> items
  );
}
