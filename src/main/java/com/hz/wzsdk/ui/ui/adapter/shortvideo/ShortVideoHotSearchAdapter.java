/*
 * Shows each hot-search keyword string as the text of the tv_title view in an
 * item_short_video_hot_search row, keeping no other state.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;

public class ShortVideoHotSearchAdapter extends RVAdapter<String> {

    public ShortVideoHotSearchAdapter() {
        super(R.layout.item_short_video_hot_search);
    }

    @Override
    protected void convert(ViewHolder holder, String keyword, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(keyword);
    }

}
