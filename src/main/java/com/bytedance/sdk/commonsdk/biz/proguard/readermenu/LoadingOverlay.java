/*
 * Shows a centered loading view inside a parent ViewGroup and hides it again. The layout is
 * inflated in the constructor. show adds it to the parent, stores the dismiss and cancel
 * callbacks, colors the text for the theme and, with autoClose, queues message 1 on mHandler after
 * 5000 ms. hide makes the view gone, runs the reader activity's dismiss work and removes any
 * queued message 1. cancel hides and then calls the cancel callback. Every public method
 * synchronizes on the instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.FBReader$2;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.TopNoticeTask;

public class LoadingOverlay {

    public LinearLayout mLoadingLayout;
    public TextView mMessageTextView;
    public Context mContext;
    public ViewGroup mParent;
    public boolean mShow;
    public DismissListener mDismissListener;
    public View mCloseView;
    public CancelCallback mCancelCallback;

    public OverlayHandler mHandler = new OverlayHandler(this);

    public LoadingOverlay(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        mShow = false;
        createView();
    }

    /**
     * Inflates with a null root, so the layout has no parent until show adds it. The null check
     * makes repeat calls do nothing while a layout exists.
     */
    public final void createView() {
        if (mLoadingLayout == null) {
            mLoadingLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.bdreader_main_loading_layout, null, false);
            mMessageTextView = (TextView) mLoadingLayout.findViewById(R.id.message);
            mLoadingLayout.setClickable(true);
            mCloseView = mLoadingLayout.findViewById(R.id.close);
            mCloseView.setOnClickListener(new PurchaseDialogHost(this));
        }
    }

    public synchronized void show(boolean autoClose, DismissListener listener, CancelCallback cancelCallback) {

        // As the pirated reader's LoadingView: nothing shows while the reader is blocked.
        if (AppContextHolder.isReaderBlocked()) {
            return;
        }

        if (mLoadingLayout != null && mMessageTextView != null) {
            if (mParent != null) {
                // Removing the view first means a second show never adds a view that already has
                // this parent, which addView rejects.
                mParent.removeView(mLoadingLayout);
                // The close view shows only with autoClose, so showPersistent gives an overlay
                // with no close button.
                mCloseView.setVisibility(autoClose ? View.VISIBLE : View.GONE);
                mDismissListener = listener;
                mCancelCallback = cancelCallback;

                if (ReaderHelper.isDarkTheme()) {
                    mMessageTextView.setTextColor(mContext.getResources().getColor(R.color.color_88ffffff));
                } else {
                    mMessageTextView.setTextColor(mContext.getResources().getColor(R.color.ffffff));
                }

                //设置存储layout参数，方便父控件使用
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mParent.addView(mLoadingLayout, params);
                mShow = true;
                mLoadingLayout.setVisibility(View.VISIBLE);
            }
        }

        // The message is queued whenever autoClose is true, even when the layout or parent is null
        // and nothing was added.
        if (autoClose) {
            // 添加发送延迟消息
            mHandler.sendEmptyMessageDelayed(1, 5000L);
        }
    }

    public synchronized void showPersistent(DismissListener listener, CancelCallback cb) {
        show(false, listener, cb);
    }

    public synchronized void cancel() {
        hide();
        // hide runs first, so the callback finds the overlay already hidden. The callback is kept
        // afterwards, so a second cancel calls it again.
        CancelCallback cancelCallback = mCancelCallback;
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }

    public synchronized void hide() {
        // hide needs no earlier show: whenever a layout exists, the view is set gone and the
        // dismiss work runs if a listener is stored.
        if (mLoadingLayout != null) {
            mShow = false;
            mLoadingLayout.setVisibility(View.GONE);
            if (mDismissListener != null) {
                // Only the reader activity's listener is registered here
                FBReader$2 readerListener = (FBReader$2) mDismissListener;
                FBReader.knfKZǍknfKZບǍ(readerListener.this$0);
                // The top notice is asked for once, for a book that is not local (type 4 is
                // BookInfo.TYPE_LOCAL). The task runs 1000 ms later on a Handler created on first need.
                if (FBReader.getBookInfo(readerListener.this$0) != null && FBReader.getBookInfo(readerListener.this$0).type != 4
                        && !FBReader.isTopNoticeRequested(readerListener.this$0)) {
                    FBReader.setTopNoticeRequested(readerListener.this$0, true);
                    if (FBReader.getNoticeHandler(readerListener.this$0) == null) {
                        FBReader.setNoticeHandler(readerListener.this$0, new Handler());
                    }
                    FBReader.setNoticeTask(readerListener.this$0, new TopNoticeTask(readerListener));
                    FBReader.getNoticeHandler(readerListener.this$0).postDelayed(FBReader.getNoticeTask(readerListener.this$0), 1000L);
                }
                readerListener.this$0.RYR0nţRYR0nѳţ();
            }
        }

        // 如果有隐藏延时消息，先删除隐藏消息。
        mHandler.removeMessages(1);
    }

    public synchronized void reset() {
        // Only the reference is dropped. The view stays in its parent, and show and hide skip it
        // until createView inflates a new one.
        mLoadingLayout = null;
        // 删除隐藏消息。
        mHandler.removeMessages(1);
    }
}
