/*
 * Shows a card at the end of a chapter that sums up that chapter's comments. setData fills the
 * middle and right labels from a ChapterComment and keeps its chapter id and list page, which the
 * click listener reaches through the static accessors. While attached, the view registers a
 * PlaceholderEventListener for NovelPlaceholder events, and on detach it unregisters itself from
 * CacheFactory. applyTheme colours the card from the reader's current theme and takes the text
 * colours and icons from resources. Every view lookup tolerates a missing id, because a subclass
 * may supply a different layout.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptercomment.ChapterCommentController;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterend.CommentClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.chapterend.PlaceholderEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class NovelChapterEndCommentView extends BaseNovelCustomView {
    public ImageView iconView;
    public RelativeCardView rootView;
    public TextView midText;
    public TextView rightText;
    public ImageView rightArrow;

    public ChapterCommentController commentController;
    public String chapterId;
    /** The page of the chapter's comments, as the last shown comment gave it. */
    public String listUrl;

    public NovelChapterEndCommentView(Context context) {
        // Passes null attributes, so initAttrs has nothing to read and is left empty.
        super(context, null);
    }

    // Accessors used by the click and event listener classes.
    public static String getChapterId(NovelChapterEndCommentView view) {
        return view.chapterId;
    }

    public static ChapterCommentController getCommentController(NovelChapterEndCommentView view) {
        return view.commentController;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_chapter_end_comment;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void findViews() {
        // Any of these may be null if the layout lacks the id, which is why every later use checks
        // first.
        rootView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        midText = (TextView) findViewById(R.id.tv_mid_text);
        rightText = (TextView) findViewById(R.id.tv_right_text);
        rightArrow = (ImageView) findViewById(R.id.iv_right_arrow);

    }

    @Override
    public void setListeners() {
        if (rootView != null)
            rootView.setOnClickListener(new CommentClickListener(this));
    }

    public void setData(ChapterComment comment) {
        bindData(comment);
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    private void bindData(ChapterComment comment) {
        String text = null;
        int count = 0;
        // A null comment leaves count at 0 and text null, and it keeps the chapterId and listUrl
        // from the previous call.
        if (comment != null) {
            count = comment.count;
            text = comment.text;
            chapterId = comment.chapterId;
            listUrl = comment.listUrl;
        }

        if (midText != null) {
            if (count <= 0) {
                // A zero or negative count shows the comment's own text, or a fixed prompt when
                // that text is empty.
                midText.setText(TextUtils.isEmpty(text) ? "快来占领本章首评" : text);
            } else if (count <= 9999) {
                midText.setText(TextHelper.concatStringInt("本章评论·", count));
            } else {
                // From 10000 up, the count is shown in units of ten thousand with at most one
                // decimal, rounded half up in the default locale. For example, 12345 gives "1.2"
                // and 99999 gives "10", each followed by the 万 suffix.
                NumberFormat numberInstance = NumberFormat.getNumberInstance();
                numberInstance.setMaximumFractionDigits(1);
                numberInstance.setRoundingMode(RoundingMode.HALF_UP);
                String countStr = numberInstance.format((double) count / 10000);
                midText.setText(TextHelper.newBuilder("本章评论·")
                        .append(countStr)
                        .append("万")
                        .toString());
            }
        }

        if (rightText != null) {
            // The choice depends only on whether count is exactly 0.
            rightText.setText(count == 0 ? "抢沙发" : "全部评论");
        }
    }

    public void onRegisterListener() {
        // Performs the same registration that onAttachedToWindow does.
        NovelUtils.putWithSink(this, NovelPlaceholder.class, new PlaceholderEventListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops a subscription left from an earlier attach; a failure is only logged, so the
        // theme subscription below still happens.
        try {
            CacheFactory.getInstance().unregister(this);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        NovelUtils.putWithSink(this, NovelPlaceholder.class, new PlaceholderEventListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (commentController != null) {
            // The controller, when one has been set, is told to register before this view
            // unsubscribes itself from CacheFactory.
            commentController.register();
        }
        CacheFactory.getInstance().unregister(this);
    }

    @Override
    public void applyTheme() {
        if (rootView != null)
            rootView.setCardBackgroundColor(getReaderThemeColor());

        if (iconView != null) {
            iconView.setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_chapter_end_comment_icon));
        }

        if (midText != null)
            midText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

        if (rightText != null)
            rightText.setTextColor(NovelAdUtils.getResColor(R.color.GC4));

        if (rightArrow != null) {
            rightArrow.setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_chapter_end_comment_arrow_right));
        }
    }

    // Maps the current reader theme to the card background color.
    private int getReaderThemeColor() {
        try {
            // The theme name is fetched from ReaderSession by method name. A non-String result
            // makes the cast throw, and that exception, like any other, is caught and ends in the
            // default colour.
            String theme = (String) ReaderSession.getInstance(AppContextHolder.getAppContext()).invoke("getReaderTheme", new Object[0]);
            if (!TextUtils.isEmpty(theme)) {
                // Each known theme name maps to a fixed, fully opaque ARGB colour; "simple" and
                // any unrecognised name share the default.
                switch (theme) {
                    case "defaultDark":
                        return 0xff141414;
                    case "gray":
                        return 0xffc3c3c3;
                    case "parchment":
                        return 0xffede0c6;
                    case "darkyellow":
                        return 0xffdfba8c;
                    case "eye_friendly":
                        return 0xffc1dbbf;
                    case "memory":
                        return 0xffe3cfd0;
                    case "simple":
                    default:
                        return 0xffeaeaea;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0xffeaeaea;
    }
}
