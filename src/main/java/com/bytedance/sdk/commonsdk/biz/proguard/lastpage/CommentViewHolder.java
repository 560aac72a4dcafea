/*
 * Finds the views of one comment row and applies its fixed colors and avatar frame. It sets no
 * text or images. bindView has to run before any data binding, because it sets rootView and bound,
 * which canBind checks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class CommentViewHolder extends BaseViewHolder {
    public NovelContainerImageView avatarImage;
    public TextView userNameView;
    public TextView contentView;
    public TextView timeView;
    public BdBaseImageView replyIcon;
    public TextView upCountView;
    public TextView replyCountView;

    /**
     * When root is missing or has no context, bound becomes false and the view fields stay as they
     * were.
     */
    public void bindView(ViewGroup root) {
        if (root == null || root.getContext() == null) {
            bound = false;
            return;
        }
        rootView = root;
        avatarImage = rootView.findViewById(R.id.comment_user_image);
        // The avatar frame and the divider are only styled here, so they are kept as locals and
        // not as fields.
        BdBaseImageView userFrameImage = rootView.findViewById(R.id.comment_user_frame);
        userNameView = rootView.findViewById(R.id.comment_user_name);
        contentView = rootView.findViewById(R.id.comment_content);
        timeView = rootView.findViewById(R.id.comment_time);
        upCountView = rootView.findViewById(R.id.comment_up_num);
        replyCountView = rootView.findViewById(R.id.comment_reply_num);
        replyIcon = rootView.findViewById(R.id.novel_comment_reply_icon);
        View divider = rootView.findViewById(R.id.divider);
        // root has to contain every id looked up above, because the styling below calls a method
        // on each view that was found.
        bound = true;

        // Colors and the frame drawable are resolved from the root's own resources.
        Resources res = root.getContext().getResources();
        rootView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        userFrameImage.setImageDrawable(res.getDrawable(R.drawable.novel_comment_user_image_frame));
        userNameView.setTextColor(res.getColor(R.color.novel_color_405b95));
        contentView.setTextColor(res.getColor(R.color.novel_color_999999_text3));
        timeView.setTextColor(res.getColor(R.color.novel_color_999999_text3));
        upCountView.setTextColor(res.getColor(R.color.novel_color_999999_text3));
        replyCountView.setTextColor(res.getColor(R.color.novel_color_999999_text3));
        divider.setBackgroundColor(res.getColor(R.color.novel_color_eeeeee));
    }
}
