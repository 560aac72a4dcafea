/*
 * Builds a BoxAlertDialog that can carry a small close icon in its top-right corner. A caller
 * stores a dismiss listener with setOnDismissListener2; showDialog then builds the dialog, adds
 * the icon through addCloseButton and shows it. The icon's click handler is given this builder.
 * Static getters expose the stored listener and the builder's dialog field.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel6.DialogDismissClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.example.novelaarmerge.R;

/**
 * 获取 BoxAlertDialog 的 Builder.
 */
public class BoxAlertDialogEx {

    public static class BuilderEx extends BoxAlertDialog.Builder {

        public DialogInterface.OnDismissListener dismissListener;

        /**
         * Context from the constructor, used to create the close icon view.
         */
        public Context context2;

        public BuilderEx(Context context) {
            super(context);
            context2 = context;
        }

        public static DialogInterface.OnDismissListener getDismissListener(BuilderEx builder) {
            return builder.dismissListener;
        }

        public static BoxAlertDialog getDialog(BuilderEx builder) {
            return builder.dialog;
        }

        public BoxAlertDialog.Builder setOnDismissListener2(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * 设置了 dismissListener 时添加关闭按钮后再显示对话框
         */
        @Override
        public BoxAlertDialog showDialog(boolean needScrollable) {
            // The icon is added after build() so it lands in the layout of the dialog just built;
            // with no stored dismiss listener, no icon is added.
            BoxAlertDialog dialog = build();
            if (dismissListener != null) {
                addCloseButton(needScrollable);
            }

            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                if (AppHelper.DEBUG) {
                    e.printStackTrace();
                }
            }
            return dialog;
        }

        /**
         * 对话框添加关闭按钮
         */
        public final void addCloseButton(boolean isScrollable) {
            try {
                // A 15 dp square icon, placed 18 dp from the top and 15 dp from the right of the
                // dialog layout.
                int width = ScreenUtils2.dpToPixels(15.0F);
                int height = ScreenUtils2.dpToPixels(15.0F);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
                int topmargin = ScreenUtils2.dpToPixels(18.0F);
                int rightmargin = ScreenUtils2.dpToPixels(15.0F);
                rlp.setMargins(0, topmargin, rightmargin, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                ImageView box_close2 = new ImageView(BuilderEx.this.context2);
                int picId;
                if (isScrollable) {
                    picId = R.drawable.novel_shelf_ad_close_day;
                } else {
                    picId = R.drawable.novel_shelf_ad_close_night;
                }
                box_close2.setImageResource(picId);
                views.alertDialogLayout.addView(box_close2, rlp);
                box_close2.setOnClickListener(new DialogDismissClickListener(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
