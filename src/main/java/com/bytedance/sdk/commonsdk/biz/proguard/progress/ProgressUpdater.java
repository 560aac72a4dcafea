/*
 * Drives a loading indicator and its progress for the one target it was built with: a ProgressBar,
 * a ProgressDialog, an Activity's window progress, or any other View. showLoading resets progress
 * and makes the target visible under a string tag. incrementProgress and completeProgress then
 * advance it against the maximum from setMaxProgress, which must be called after showLoading
 * because resetProgress restores the 10000 maximum and clears indeterminate mode. dismissLoading
 * hides the target inline on the UI thread; otherwise it stores the tag in pendingTag and posts
 * this Runnable, so run() does the hiding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.progress;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;

/**
 * Android progress updater
 *
 */
public class ProgressUpdater implements Runnable {

    /**
     * The constructor sets at most one of these four targets, and none if the object matches no
     * type; the other methods null-check each one.
     */
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    private Activity activity;
    private View view;
    /**
     * Both counters feed only the Activity value computed in incrementProgress; the bar and dialog
     * keep their own counts.
     */
    private int maxProgress;
    private int currentProgress;
    /**
     * Set when setMaxProgress receives a non-positive maximum and cleared only by resetProgress.
     * While it is set, every increment moves by 1 whatever value is passed.
     */
    private boolean indeterminate;

    private String pendingTag;

    public ProgressUpdater(Object object) {
        // ProgressBar is tested before View because a ProgressBar is also a View; in the other
        // order the bar would never receive progress updates.
        if (object instanceof ProgressBar) {
            progressBar = (ProgressBar) object;
        } else if (object instanceof ProgressDialog) {
            progressDialog = (ProgressDialog) object;
        } else if (object instanceof Activity) {
            activity = (Activity) object;
        } else if (object instanceof View) {
            view = (View) object;
        }
    }

    /**
     * @param object  要显示加载动画的控件
     * @param tag     显示loading的唯一标签，操作多个loading的标记
     * @param loading true: 显示loading  false: 隐藏loading
     */
    private void toggleLoading(Object object, String tag, boolean loading) {
        if (object == null) {
            return;
        }
        if (object instanceof View) {
            View view = (View) object;
            ProgressBar progressBar = null;
            if (object instanceof ProgressBar) {
                progressBar = (ProgressBar) object;
            }
            if (loading) {
                // 显示
                view.setTag(1090453505, tag);
                view.setVisibility(View.VISIBLE);
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    progressBar.setMax(100);
                }
            } else {
                // 隐藏
                Object viewTag = view.getTag(1090453505);
                // Hides only when no tag is recorded or the recorded tag equals this one, so
                // dismissing with one tag cannot hide a loading shown under another. A null tag
                // therefore only matches an empty slot.
                if (viewTag == null || viewTag.equals(tag)) {
                    view.setTag(1090453505, null);
                    // A determinate ProgressBar stays visible once its tag is cleared; only plain
                    // views and indeterminate bars become GONE.
                    if (progressBar == null || progressBar.isIndeterminate()) {
                        // 只有不确定的进度才需要隐藏
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else if (object instanceof Dialog) {
            Dialog dialog = (Dialog) object;
            AbstractAQuery<AQuery> aQuery = new AQuery(dialog.getContext());
            if (loading) {
                // 显示
                aQuery.show(dialog);
            } else {
                // 隐藏
                aQuery.dismiss(dialog);
            }
        } else if (object instanceof Activity) {
            Activity activity = (Activity) object;
            activity.setProgressBarIndeterminateVisibility(loading);
            activity.setProgressBarVisibility(loading);
            if (loading) {
                activity.setProgress(0);
            }
        }
    }

    /**
     * 关闭loading
     */
    private void hideLoading(String tag) {
        if (progressDialog != null) {
            toggleLoading(progressDialog, tag, false);
        }
        if (activity != null) {
            toggleLoading(activity, tag, false);
        }

        if (progressBar != null) {
            // The bar's tag is overwritten with the dismissing tag just before toggleLoading, so
            // the tag check there always passes and the bar is hidden only if it is indeterminate.
            progressBar.setTag(1090453505, tag);
            progressBar.setVisibility(View.VISIBLE);
        }
        View view = progressBar != null ? progressBar : this.view;
        if (view != null) {
            toggleLoading(view, tag, false);
        }
    }

    /**
     * 结束加载动画
     *
     * @param tag
     */
    public void dismissLoading(String tag) {
        // hideLoading touches views, so it runs inline only when InterstitialManager reports the
        // UI thread.
        if (InterstitialManager.isUiThread()) {
            hideLoading(tag);
        } else {
            this.pendingTag = tag;
            InterstitialManager.post(this);
        }
    }

    /**
     * 显示加载控件
     */
    public void showLoading(String tag) {
        // Resetting first clears the previous run's counts and indeterminate flag before the
        // target appears.
        resetProgress();
        if (progressDialog != null) {
            toggleLoading(progressDialog, tag, true);
        }
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(true);
            activity.setProgressBarVisibility(true);
        }
        if (progressBar != null) {
            progressBar.setTag(1090453505, tag);
            progressBar.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            view.setTag(1090453505, tag);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置进度
     */
    public void resetProgress() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setMax(10000);
        }
        if (progressDialog != null) {
            progressDialog.setProgress(0);
            progressDialog.setMax(10000);
        }
        if (activity != null) {
            activity.setProgress(0);
        }
        this.indeterminate = false;
        this.currentProgress = 0;
        this.maxProgress = 10000;
    }

    /**
     * 完成进度
     */
    public void completeProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progressBar.getMax());
        }
        if (progressDialog != null) {
            progressDialog.setProgress(progressDialog.getMax());
        }
        if (activity != null) {
            activity.setProgress(9999);
        }
    }

    /**
     * 设置进度总长度
     */
    public void setMaxProgress(int maxProgress) {
        // Zero or negative means the total is unknown, so counting switches to indeterminate on a
        // 10000 scale. For example, setMaxProgress(0) leaves the maximum at 10000 and each
        // increment adds 1.
        if (maxProgress <= 0) {
            this.indeterminate = true;
            maxProgress = 10000;
        }
        this.maxProgress = maxProgress;
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setMax(maxProgress);
        }
        if (progressDialog != null) {
            progressDialog.setProgress(0);
            progressDialog.setMax(maxProgress);
        }
    }

    /**
     * 增加进度
     */
    public void incrementProgress(int value) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(indeterminate ? 1 : value);
        }
        if (progressDialog != null) {
            progressDialog.incrementProgressBy(indeterminate ? 1 : value);
        }
        if (activity != null) {
            // When indeterminate, the value sent is the count before this call, giving 0, 1, 2 and
            // so on. Otherwise the total is scaled to 10000: with maxProgress 200, two increments
            // of 50 give 100*10000/200 = 5000. The long cast stops the product from overflowing
            // int once currentProgress passes 214748.
            int progress;
            if (indeterminate) {
                progress = currentProgress;
                currentProgress += 1;
            } else {
                currentProgress += value;
                progress = (int) ((long) currentProgress * 10000 / maxProgress);
            }
            // Capped at 9999, the same value completeProgress sends to the Activity.
            if (progress > 9999) {
                progress = 9999;
            }
            activity.setProgress(progress);
        }
    }

    @Override
    public void run() {
        hideLoading(this.pendingTag);
    }
}
