/*
 * Predicate deciding whether an ImageView shows the item at a list position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageitem;

import android.widget.ImageView;

import java.util.List;

public interface ImageItemFilter<T> {
  boolean shouldShow(
      ImageView imageView,
      int position,
      List<T> items
  );
}
