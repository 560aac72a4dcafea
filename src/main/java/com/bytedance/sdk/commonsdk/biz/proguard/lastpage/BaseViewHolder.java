/*
 * Shared state and helpers for the view holders. A subclass's bindView sets rootView and bound,
 * and canBind then allows data binding only on such a bound layout with a successful response.
 * getTimeMillis turns timeText into a non-negative long, and addDivider appends a one-pixel line
 * to a container.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

public abstract class BaseViewHolder {

    public ViewGroup rootView;
    public Context context;
    public boolean bound;

    public String timeText;

    /**
     * Returns false until a subclass's bindView has succeeded, so data is not applied to an
     * unbound layout or a layout with no context.
     */
    public boolean canBind(BaseResponse response) {
        return bound
                && response != null
                && response.success
                && rootView != null
                && rootView.getContext() != null;
    }

    public long getTimeMillis() {
        // Empty text gives 0, and any parsed result that is not positive also becomes 0.
        return TextUtils.isEmpty(timeText) ? 0 : NovelUtility.parseLongSafe(timeText) > 0 ? NovelUtility.parseLongSafe(timeText) : 0;
    }

    /**
     * Reads rootView's context, so call it only after bindView has set rootView.
     */
    public void addDivider(ViewGroup container) {
        View divider = new View(rootView.getContext());
        divider.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.novel_template_content_line_light));
        container.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
