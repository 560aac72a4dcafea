/*
 * Binds each quick-entry bean to a row of layout_item_exit: its title goes into the name text view
 * and its icon path is loaded into the icon image through GlideUtils.
 */
package com.hz.wzsdk.core.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

public class H5StyleExitAdapter extends RVAdapter<FuncInletListBean.FuncInletBean> {
    public H5StyleExitAdapter() {
        super(R.layout.layout_item_exit);
    }

    @Override
    protected void convert(ViewHolder holder, FuncInletListBean.FuncInletBean item, int position) {
        // Both views are looked up again on every bind instead of being cached in the holder.
        TextView textView = (TextView)holder.itemView.findViewById(R.id.tv_app_name);
        ImageView imageView = (ImageView)holder.itemView.findViewById(R.id.iv_app_icon);
        textView.setText(item.getTitle());
        GlideUtils.with(imageView.getContext(),item.getIconPath(),imageView);
    }
}
