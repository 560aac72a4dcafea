/*
 * Binds lesson entries into rows of the item_jw_school_lessons layout. Each convert call looks up
 * the row's views, maps the numeric content type to a label, loads the cover image through
 * GlideUtils with the stored Activity, and writes the title, learner count and creation date text.
 * The view fields are reassigned on every call, so between calls they point only at the most
 * recently bound row.
 */
package com.hz.wzsdk.ui.ui.adapter.jwschool;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;

public class JwSchoolLessonAdapter extends RVAdapter<JwSchoolLessonBean.DataBean> {

    private Activity activity;
    private ImageView ivLogo;
    private TextView tvLessonType;//内容类型
    private TextView tvName;//教程标题
    private ShapeTextView stvTag;//学习人数
    private TextView tvTotalCount;//发布时间

    public JwSchoolLessonAdapter(Activity activity) {
        super(R.layout.item_jw_school_lessons);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, JwSchoolLessonBean.DataBean dataBean, int position) {
        ivLogo = holder.getView(R.id.iv_logo);
        tvName = holder.getView(R.id.tv_name);
        stvTag = holder.getView(R.id.stv_tag);
        tvTotalCount = holder.getView(R.id.tv_total_count);
        tvLessonType = holder.getView(R.id.tv_lesson_type);

        // Types 1, 2 and 3 map to image-and-text, video and live. Any other value leaves the
        // label's current text untouched.
        if (dataBean.getContentType() == 1) {
            tvLessonType.setText("图文");
        } else if (dataBean.getContentType() == 2) {
            tvLessonType.setText("视频");
        } else if (dataBean.getContentType() == 3) {
            tvLessonType.setText("直播");
        }

        GlideUtils.with(activity, dataBean.getContentImage(), ivLogo);
        tvName.setText(dataBean.getTutorialTitle());
        // For example, a begin count of 120 shows "120人学过".
        stvTag.setText(dataBean.getBeginNum() + "人学过");
        tvTotalCount.setText("发布时间 " + dataBean.getCreateDateStr());
    }
}
