/*
 * Shows a centered loading overlay in a parent ViewGroup. The layout is inflated once at
 * construction. show re-adds the overlay with a text color that depends on the theme, and can post
 * a message with what 1 to the LoadingHandler after 5000 ms. hide sets the overlay GONE and
 * removes that pending message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.response.ReaderConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.example.novelaarmerge.R;

public class LoadingView {
   public Context context;
   public LinearLayout loadingView;
   public ViewGroup parent;
   public TextView messageView;
   public ReaderConfig callback;
   /**
    * Receives the delayed message that show posts with a timeout and that hide removes.
    */
   public LoadingHandler handler = new LoadingHandler(this);

   public LoadingView(Context context, ViewGroup parent) {
      this.context = context;
      this.parent = parent;
      this.inflateLayout();
   }

   public synchronized void show(boolean timeout, PreviewHolder holder, ReaderConfig callback) {
      // While the reader is blocked, show does nothing, and no delayed message is posted either.
      if (AppContextHolder.isReaderBlocked()) {
      } else {
         if (this.loadingView != null && this.messageView != null && this.parent != null) {
            // Removing the view first lets show be called again without the overlay already having
            // a parent, which addView would refuse.
            this.parent.removeView(this.loadingView);
            this.callback = callback;
            if (ReaderHelper.isDarkTheme()) {
               this.messageView.setTextColor(this.context.getResources().getColor(R.color.color_88ffffff));
            } else {
               this.messageView.setTextColor(this.context.getResources().getColor(R.color.ffffff));
            }

            // -2 is WRAP_CONTENT for both dimensions, and rule 13 is
            // RelativeLayout.CENTER_IN_PARENT, so the overlay is centered at its own size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(13);
            this.parent.addView(this.loadingView, params);
            this.loadingView.setVisibility(0);
         }

         if (timeout) {
            this.handler.sendEmptyMessageDelayed(1, 5000L);
         }

      }
   }

   public final void inflateLayout() {
      if (this.loadingView == null) {
         this.loadingView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.bdreader_main_loading_layout_pirated, (ViewGroup)null, false);
         this.messageView = (TextView)this.loadingView.findViewById(R.id.message);
         // Being clickable, the overlay consumes touches instead of letting them reach the views
         // beneath it.
         this.loadingView.setClickable(true);
      }

   }

   public synchronized void hide() {
      if (this.loadingView != null) {
         this.loadingView.setVisibility(8);
      }

      this.handler.removeMessages(1);
   }

   public synchronized void showWithoutTimeout(PreviewHolder holder, ReaderConfig callback) {
      this.show(false, holder, callback);
   }
}
