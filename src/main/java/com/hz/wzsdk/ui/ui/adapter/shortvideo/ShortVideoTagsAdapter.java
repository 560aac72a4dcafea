/*
 * Renders short-video category tags in item_short_video_tags rows. The background and text color
 * come from each bean's selected flag, and the label comes from its name.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;

public class ShortVideoTagsAdapter extends RVAdapter<ShortVideoCategoryBean.ListBean> {

    private Activity activity;

    public ShortVideoTagsAdapter(Activity activity) {
        super(R.layout.item_short_video_tags);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ShortVideoCategoryBean.ListBean listBean, int position) {
        TextView tvTag = holder.getView(R.id.tv_tag);
        // Both branches set the background and the color together, so a recycled row always
        // matches the current bean. The adapter never changes isSelected itself.
        if (listBean.isSelected()) {
            tvTag.setBackground(ResUtils.getDrawable(R.drawable.shape_r7_ffeceb));
            tvTag.setTextColor(ResUtils.getColor(R.color.color_db3223));
        } else {
            tvTag.setBackground(ResUtils.getDrawable(R.drawable.shape_r7_eeeeee));
            tvTag.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        }
        tvTag.setText(listBean.getName());
    }

}
