/*
 * Insets listener for a ViewPager. It applies the insets to the pager first and stops there if
 * they are consumed. Otherwise it dispatches the same insets to every child and keeps the smallest
 * value any child returns for each side. The result is rebuilt with the builder that matches the
 * running SDK level.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pager;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.Api29InsetsBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ContentReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.FieldKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.InsetsApplyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.LegacyInsetsBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.contentinfo.WindowInsetsWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.graphics.InsetValues;

public class PagerInsetsListener implements InsetsApplyListener {
    public final ViewPager viewPager;
    /**
     * This Rect is reused on every call to hold the per-side minimum, instead of allocating a new
     * one.
     */
    public final Rect tempRect;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.tempRect = new Rect();
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        FieldKeys result;
        WindowInsetsWrapper originalInsets = ContentReceiver.applyInsets(view, insets);
        // Consumed insets are returned as they are, and the children get no dispatch.
        if (originalInsets.impl.isConsumed()) {
            return originalInsets;
        }
        // Starts from the pager's own values so min can only lower them. For example, top 48 with
        // children returning 48 and 0 gives top 0.
        Rect overlap = this.tempRect;
        overlap.left = originalInsets.getLeft();
        overlap.top = originalInsets.getTop();
        overlap.right = originalInsets.getRight();
        overlap.bottom = originalInsets.getBottom();
        // Keep the smallest inset on each side that any child reports.
        int i = 0;
        int count = this.viewPager.getChildCount();
        while (i < count) {
            // Each child receives the original insets, not what the previous child returned.
            WindowInsetsWrapper childResult = ContentReceiver.dispatchInsets(this.viewPager.getChildAt(i), originalInsets);
            overlap.left = Math.min(childResult.getLeft(), overlap.left);
            overlap.top = Math.min(childResult.getTop(), overlap.top);
            overlap.right = Math.min(childResult.getRight(), overlap.right);
            overlap.bottom = Math.min(childResult.getBottom(), overlap.bottom);
            i++;
        }
        // The builder depends on the SDK level: 30 and up, 29, or older. Each builder starts from
        // the original insets before the overlap values are set.
        if (Build.VERSION.SDK_INT >= 30) {
            result = new ReaderCallback(originalInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            result = new Api29InsetsBuilder(originalInsets);
        } else {
            result = new LegacyInsetsBuilder(originalInsets);
        }
        result.setInsets(InsetValues.fromRect(overlap));
        return result.build();
    }
}
