/*
 * Shows a paragraph in a TextView capped at maxLines and places a comment view just past the end
 * of its last visible line. setText stores the text, sets it on the TextView and adds a
 * ReaderState global-layout listener built from this view and the text. layoutComment works on the
 * laid-out lines: it either positions the comment beside the last line or ellipsizes the text and
 * sets it again with forceLayout.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment.ChapterCommentController;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

/**
 * 文本+评论view
 */
public class NovelPayPreviewTextView extends FrameLayout {
    /**
     * 当前显示的行数
     */
    public int maxLines = 7;
    /**
     * 文章正文样式视图
     */
    public TextView textView;
    /**
     * 段评view
     */
    public NovelPayPreviewCommentView commentView;
    /**
     * 正文和评论view的间距
     */
    public int textMargin;
    /**
     * 截断正文时额外预留的宽度
     */
    public int ellipsisSpacing;
    /**
     * 文字内容
     */
    public CharSequence text;
    /**
     * A single params instance that layoutComment edits in place and reapplies to commentView.
     */
    public FrameLayout.LayoutParams commentParams;

    public NovelPayPreviewTextView(Context context) {
        super(context);
        initViews();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static int getMaxLines(NovelPayPreviewTextView view) {
        return view.maxLines;
    }

    /**
     * Changes only the field; the cap it sets is applied to textView when layoutComment next runs.
     */
    public static int setMaxLines(NovelPayPreviewTextView view, int maxLines) {
        view.maxLines = maxLines;
        return maxLines;
    }

    public static TextView getTextView(NovelPayPreviewTextView view) {
        return view.textView;
    }

    /**
     * Runs from every constructor. textMargin and ellipsisSpacing are both 14dp in pixels. The
     * text is added before the comment, so the comment draws on top of it.
     */
    public final void initViews() {
        AppContextHolder.getAppContext();
        textMargin = ScreenUtils2.dpToPixels(14.0F);
        AppContextHolder.getAppContext();
        ellipsisSpacing = ScreenUtils2.dpToPixels(14.0F);
        textView = new TextView(getContext());
        // Adds 1px of extra spacing and a 1.2 multiplier to each line.
        textView.setLineSpacing(1.0F, 1.2F);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(maxLines);
        commentView = new NovelPayPreviewCommentView(AppContextHolder.getAppContext());

        commentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentView.setLayoutParams(commentParams);
        // INVISIBLE rather than GONE keeps the comment measured, so layoutComment can read its
        // real width and height before it is placed.
        commentView.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, textParams);
        addView(commentView);
    }

    public void setContentTextSize(int unit, float size) {
        if (textView != null) {
            textView.setTextSize(unit, size);
        }
    }

    public void setText(CharSequence text) {
        setTextInternal(text, false);
    }

    public void setCommentData(String contentId, ChapterComment commentData) {
        if (commentView != null) {
            ChapterCommentController chapterCommentController = new ChapterCommentController(contentId);
            commentView.setPreviewData(commentData, chapterCommentController);
        }
    }

    /**
     * Paragraph text changed.
     */
    public final void setTextInternal(CharSequence text, boolean forceLayout) {
        // A normal call is skipped when the same non-empty text is already stored. A forced call
        // skips that check and leaves this.text alone, so the field keeps the full text while the
        // view shows the shortened one. Every call that gets past the check adds another layout
        // listener.
        if (!forceLayout) {
            if (!TextUtils.isEmpty(this.text) && this.text.equals(text)) {
                return;
            }
            this.text = text;
        }
        textView.setText(text);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ReaderState(this, text));
    }

    /**
     * Layout comment.
     */
    public static void layoutComment(NovelPayPreviewTextView view, CharSequence text) {
        // If commentView is null, both sizes stay 0 and only the text width counts.
        int commentWidth = 0;
        int commentHeight = 0;
        if (view.commentView != null) {
            commentWidth = view.commentView.getWidth();
            commentHeight = view.commentView.getHeight();
        }
        float lastLineWidth = 0;
        Layout layout = view.textView.getLayout();
        int lines = 0;

        if (layout != null) {
            lines = layout.getLineCount();
            // Caps the count at maxLines: 10 laid-out lines with maxLines 7 give a last index of
            // 6.
            if (lines >= view.maxLines) {
                lines = view.maxLines;
            }

            int lastLineIndex = lines - 1;
            lastLineWidth = layout.getLineWidth(lastLineIndex);
            // Fixes the TextView to the number of lines actually used.
            view.textView.setMaxLines(lines);
            float ellipsisWidth = view.textView.getTextSize();
            int lastlineCount = layout.getLineEnd(lastLineIndex);
            // Checks whether the last line, margin and comment overrun the content width. With a
            // content width of 1000, a last line of 900, a comment of 80 and a margin of 42, 1022
            // > 1000, so the text is shortened.
            if (lastLineWidth + commentWidth + view.textMargin - (view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) > 0) {
                // 需要换行
                TextPaint paint = view.textView.getPaint();
                int rest = 0;
                // Adds up the widths of the visible lines, because TextUtils.ellipsize measures
                // the text as one long line.
                for (int i = 0; i < lines; i++) {
                    if (i < layout.getLineCount()) {
                        rest += layout.getLineWidth(i);
                    }
                }
                // 评论放不下时截断正文
                view.setTextInternal(TextUtils.ellipsize(text, paint,
                        rest - (commentWidth + view.textMargin) - view.ellipsisSpacing, TextUtils.TruncateAt.END), true);

            } else {
                // Centres the comment on the last line using integer halves: with top 300, bottom
                // 360 and a comment height of 40, 360 - 30 - 20 = 310.
                int lineHeight = layout.getLineBottom(lastLineIndex) - layout.getLineTop(lastLineIndex);
                // The comment starts right after the last line's drawn width plus textMargin.
                view.commentParams.leftMargin = (int) lastLineWidth + view.textMargin;
                view.commentParams.topMargin = (int) (layout.getLineBottom(lastLineIndex) - lineHeight / 2 - commentHeight / 2);
                if (view.commentView != null) {
                    view.commentView.setLayoutParams(view.commentParams);
                    view.commentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setContentTextColor(int color) {
        if (null != textView) {
            textView.setTextColor(color);
        }
    }
}
