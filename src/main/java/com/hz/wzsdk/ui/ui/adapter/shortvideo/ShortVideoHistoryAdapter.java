/*
 * Binds DJXDrama records into viewing-history rows, showing the cover, the title, the episode
 * index reached and the total episode count. All of these are read directly from DJXDrama's public
 * fields.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;

public class ShortVideoHistoryAdapter extends RVAdapter<DJXDrama> {

    private Activity activity;

    public ShortVideoHistoryAdapter(Activity activity) {
        super(R.layout.item_short_video_history_search);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, DJXDrama mCehuaBannerInfos, int position) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);
        // Unlike the search-result adapter, this image call passes no default drawable.
        GlideUtils.with(activity, mCehuaBannerInfos.coverImage, ivLogo, (int) ResUtils.getDimens(R.dimen.dp_8));
        tvName.setText(mCehuaBannerInfos.title);
        // An index of 3 shows "观看到第3集".
        tvNum.setText("观看到第" + mCehuaBannerInfos.index + "集");
        tvTotalCount.setText("共" + mCehuaBannerInfos.total + "集");
    }
}
