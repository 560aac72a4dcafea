/*
 * Shows a tappable card with the chapter's comment count. setPreviewData stores the chapter
 * comment controller and reports a show event when a controller is given. If the comment is
 * missing or has no chapter id, it asks the controller to load comments and leaves the count text
 * unchanged. Otherwise updateCountText writes the count label and stores the chapter id and
 * comment page. Clicks go to a PreviewClickListener built on this view, which reads the stored
 * state through the static getters. On detach the controller's register() is called.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment.ChapterCommentController;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.previewcomment.PreviewClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * Fields are filled in by initViews and setPreviewData, so any of them may still be null when the
 * theme or count text is applied.
 */
public class NovelPayPreviewCommentView extends BaseNovelCustomView {
    public String chapterId;
    public RelativeCardView rootCardView;
    public ImageView iconView;
    public TextView commentCountView;
    /**
     * Set on every setPreviewData call, including to null; onDetachedFromWindow and
     * getPreviewListener read it.
     */
    public ChapterCommentController previewListener;
    /** The page of the chapter's comments, as the last shown comment gave it. */
    public String listUrl;

    public NovelPayPreviewCommentView(Context context) {
        super(context, null);
    }

    /**
     * Returns the chapter id stored by the last non-null comment passed to updateCountText, or
     * null if there has been none.
     */
    public static String getChapterId(NovelPayPreviewCommentView view) {
        return view.chapterId;
    }

    public static ChapterCommentController getPreviewListener(NovelPayPreviewCommentView view) {
        return view.previewListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_pay_preview_comment;
    }

    @Override
    public void initViews() {
        rootCardView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        commentCountView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void bindListeners() {
        // The listener is given this view so it can reach chapterId and previewListener through
        // the static getters.
        setOnClickListener(new PreviewClickListener(this));
    }

    @Override
    public void applyTheme() {
        // Each view is null-checked because applyTheme may run before initViews has bound it.
        if (rootCardView != null) {
            rootCardView.setCardBackgroundColor(NovelAdUtils.getResColor(R.color.NC215));
        }
        if (iconView != null) {
            iconView.setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_pay_preview_comment_icon));
        }
        if (commentCountView != null) {
            commentCountView.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
        }
    }

    public void onPreDraw() {
    }

    @Override
    public boolean shouldHandleClick() {
        return true;
    }

    public void setPreviewData(ChapterComment comment, ChapterCommentController listener) {
        this.previewListener = listener;
        // The show event is reported once per call with a non-null controller, even when the data
        // turns out to be missing below.
        if (listener != null) {
            NovelUtils.reportEvent("novel", "show", "readpage", "chapterscomment", (String) null);
        }
        // A missing comment or empty chapterId is treated as not yet loaded, so the controller
        // loads comments and the text is not touched; with a null controller nothing happens.
        if (comment == null || TextUtils.isEmpty(comment.chapterId)) {
            if (listener != null) {
                listener.loadComments(this);
            }
            return;
        }
        updateCountText(comment);
    }

    /**
     * A null comment counts as 0 and keeps the previous chapterId and comment page.
     */
    public void updateCountText(ChapterComment comment) {
        int count = 0;
        if (comment != null) {
            count = comment.count;
            this.chapterId = comment.chapterId;
            this.listUrl = comment.listUrl;
        }
        if (commentCountView != null) {
            String text = "";
            // For example, a count of 0 shows just the label, 42 shows "本章评论·42", and 9999 is not
            // below 9999 so it takes the last branch: 0.9999 rounds HALF_UP to one decimal, giving
            // "1万".
            if (count <= 0) {
                text = "本章评论";
            } else if (count < 9999) {
                text = TextHelper.concatStringInt("本章评论·", count);
            } else {
                // Large counts are shown in units of ten thousand with one decimal
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                StringBuilder countText = TextHelper.newBuilder("本章评论·");
                countText.append(numberFormat.format(count / 10000d));
                countText.append("万");
                text = countText.toString();
            }
            commentCountView.setText(text);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Skipped when setPreviewData was never called or was given a null controller.
        if (previewListener != null) {
            previewListener.register();
        }
    }

    /**
     * Same as updateCountText: a null argument resets the label to the zero-count text.
     */
    public void refresh(ChapterComment data) {
        updateCountText(data);
    }
}
