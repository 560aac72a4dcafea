/*
 * Binds category tabs into rows of item_jw_school_tabs, picking the row background from the bean's
 * selected flag and loading the tab icon and name. The adapter only reads isSelected, so changing
 * the highlighted tab means updating the beans and binding the rows again.
 */
package com.hz.wzsdk.ui.ui.adapter.jwschool;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

public class JwSchoolTabAdapter extends RVAdapter<JwSchoolTabBean.DataBean> {

    private Activity activity;
    private ImageView ivTabIcon;
    private TextView tvTabText;
    private RelativeLayout rlSchoolTab;//教务元素

    public JwSchoolTabAdapter(Activity activity) {
        super(R.layout.item_jw_school_tabs);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, JwSchoolTabBean.DataBean dataBean, int position) {
        rlSchoolTab = holder.getView(R.id.rl_school_tab);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (dataBean.isSelected()) {
            rlSchoolTab.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg_f1de));
        } else {
            rlSchoolTab.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg_fff));
        }
        ivTabIcon = holder.getView(R.id.iv_tab_icon);
        tvTabText = holder.getView(R.id.tv_tab_text);
        GlideUtils.with(activity, dataBean.getClassIcon(), ivTabIcon);
        tvTabText.setText(dataBean.getClassName());
    }
}
