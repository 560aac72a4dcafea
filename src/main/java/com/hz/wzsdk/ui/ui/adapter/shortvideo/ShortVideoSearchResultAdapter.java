/*
 * Binds DJXDrama search results into item_short_video_search_result rows. Each row shows the cover
 * image (with the ic_short_video_default drawable passed along), the title, the drama's type
 * string as a tag, and the total episode count.
 */
package com.hz.wzsdk.ui.ui.adapter.shortvideo;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public class ShortVideoSearchResultAdapter extends RVAdapter<DJXDrama> {

    private Activity activity;

    public ShortVideoSearchResultAdapter(Activity activity) {
        super(R.layout.item_short_video_search_result);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, DJXDrama djxDrama, int position) {
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvName = holder.getView(R.id.tv_name);
        // The view is cast to ShapeTextView but held as a TextView, since only setText is called
        // on it.
        TextView stvTag = (ShapeTextView) holder.getView(R.id.stv_tag);
        TextView tvTotalCount = holder.getView(R.id.tv_total_count);
        GlideUtils.with(activity, djxDrama.coverImage, ivLogo, (int) ResUtils.getDimens(R.dimen.dp_8), R.drawable.ic_short_video_default);
        tvName.setText(djxDrama.title);
        stvTag.setText(djxDrama.type);
        // A total of 12 displays "共12集".
        tvTotalCount.setText("共" + djxDrama.total + "集");
    }
}
