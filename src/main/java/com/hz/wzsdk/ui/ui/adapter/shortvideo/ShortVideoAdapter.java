/*
 * Binds short drama list entries into item_short_video rows, showing the cover image, the title
 * and the total episode count.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;

public class ShortVideoAdapter extends AdRVAdapter<ShortVideoListBean.ListBean> {
    private Activity activity;

    public ShortVideoAdapter(Activity activity) {
        super(activity,R.layout.item_short_video);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ShortVideoListBean.ListBean listBean, int position) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);
        // The image call also passes the dp_8 dimension truncated to int and the
        // ic_short_video_default drawable, and it uses the stored Activity as the context.
        GlideUtils.with(activity, listBean.getCover_image(), ivLogo, (int) ResUtils.getDimens(R.dimen.dp_8), R.drawable.ic_short_video_default);
        tvName.setText(listBean.getTitle());
        // For a total of 30 the text reads "共30集".
        tvTotalCount.setText("共" + listBean.getTotal() + "集");
    }
}
