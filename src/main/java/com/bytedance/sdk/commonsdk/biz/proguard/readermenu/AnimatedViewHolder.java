/*
 * Keeps a view and an animation in two shared fields and plays that animation on that view; the
 * methods are synchronized on the instance, and start only delegates to startAnimation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class AnimatedViewHolder {
   public View view;
   public Animation animation;

   public AnimatedViewHolder(Context context, ViewGroup container) {
   }

   public synchronized void startAnimation() {
      // Nothing happens once clearView has nulled the view, without an animation, or if the
      // animation has already started.
      if (this.view != null && this.animation != null && !this.animation.hasStarted()) {
         this.view.startAnimation(this.animation);
      }

   }

   public synchronized void start() {
      this.startAnimation();
   }

   public synchronized void clearView() {
      this.view = null;
   }
}
