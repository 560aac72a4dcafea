/*
 * Binds one selectable date entry per row, putting each item's title into a single text view whose
 * colour, background and font weight follow the item's check flag.
 */
package com.hz.wzsdk.ui.ui.adapter.assets;

import android.graphics.Typeface;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;

/**
 * 资产日期
 *
 */
public class AssetsDateAdapter extends RVAdapter<AssetsDateBean> {

    @Override
    protected void convert(RVAdapter.ViewHolder holder, AssetsDateBean item, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.stv_title);
        // A null item leaves the row untouched. Otherwise both branches set colour, background and
        // typeface, so a reused view never keeps the styling of the other state.
        if (item != null) {
            tvTitle.setText(item.getTitle());
            if(item.isCheck()){
                tvTitle.setTextColor(ResUtils.getColor(R.color.color_f31616));
                tvTitle.setBackgroundResource(R.drawable.shape_common_button_r4_bg9);
                tvTitle.setTypeface(null, Typeface.BOLD);
            }else{
                tvTitle.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                tvTitle.setBackgroundResource(R.drawable.shape_common_button_r4_bg10);
                tvTitle.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    public AssetsDateAdapter() {
        super(R.layout.item_assets_date);
    }
}
