/*
 * Builds the header shown above a chapter list for the book open in the shared ReaderPresenter
 * held by ReaderHolder: title, author, chapter count, time since the last update and a cover
 * image. The constructor inflates the layout, looks up the child views, attaches click listeners
 * and binds the data once; applyTheme later recolors the text and swaps the close icon. Author,
 * cover URL and update time are parsed from the JSON string in the presenter's BookInfo. Local TXT
 * books get a bundled cover, a fixed author text, no update lines, and a cover overlay that shows
 * only in the dark theme.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ChapterHeaderClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ChapterDetailClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;

import org.geometerplus.fbreader.book.Book;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;

public class ChapterDetailHeaderView extends RelativeLayout {
    public FrameLayout posterContainer;
    public TextView titleView;
    public TextView authorView;
    public TextView updateChapterView;
    public TextView updateTimeView;
    public ImageView closeButton;
    public View coverView;
    public ReaderPagerTabBar.PageListener pageListener;
    /**
     * Returns true only when a presenter and a current book both exist and the book's read type is
     * LOCAL_TXT; every other case gives false.
     */
    public final boolean isLocalTxt() {
        boolean isTxt = false;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if(presenter != null && presenter.currentBook != null) {
            if(presenter.currentBook.getReadType() == Chapter.LOCAL_TXT) {
                isTxt = true;
            }
        }
        return isTxt;
    }

    public final boolean isDarkTheme() {
        boolean isDarkTheme = false;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            // The theme counts as dark only when the profile name is exactly "defaultDark".
            isDarkTheme = presenter.getColorProfileName().equals("defaultDark");
        }
        return isDarkTheme;
    }
    public ChapterDetailHeaderView(Context context) {
        this(context, null);
    }

    public ChapterDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. The layout must be inflated before initViews can find its children, and
     * initViews must assign closeButton before a listener is set on it. bindData runs last, once
     * the views exist.
     */
    public ChapterDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(context).inflate(R.layout.novel_chapter_detail_header, this, true);
        initViews();
        // The close button's listener: the only one besides the header click that takes this view.
        closeButton.setOnClickListener(new ChapterDetailClickListener(this));
        setOnClickListener(new ChapterHeaderClickListener(this));
        bindData();
    }

    /**
     * A null listener is ignored, and the previous one stays in place.
     */
    public void setPageListener(ReaderPagerTabBar.PageListener pageListener) {
        if (pageListener != null) {
            this.pageListener = pageListener;

        }
    }

    /**
     * The overlay starts hidden and is shown again only for a local TXT book in the dark theme.
     * Books that are not TXT get the skip icon at the right of the title; for TXT books the
     * drawable stays null, which clears that slot.
     */
    public final void initViews() {
        posterContainer = findViewById(R.id.novel_chapter_detail_riv_poster);
        titleView = findViewById(R.id.novel_chapter_detail_tv_title);
        authorView = findViewById(R.id.novel_chapter_detail_tv_author);
        updateChapterView = findViewById(R.id.novel_chapter_detail_tv_update_chapter);
        updateTimeView = findViewById(R.id.novel_chapter_detail_tv_update_time);
        closeButton = findViewById(R.id.novel_detail_iv_close);
        coverView = findViewById(R.id.novel_chapter_detail_view_cover);
        coverView.setVisibility(GONE);
        Drawable drawable = null;
        if (isLocalTxt()) {
            coverView.setVisibility(isDarkTheme() ? VISIBLE : GONE);
        } else {
            drawable = ReaderHelper.getNovelResDrawable("bdreader_chapter_detail_skip_icon");
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Text colors come from the same resources whether or not night is set; the flag only picks
     * the close icon. The overlay and skip-icon logic from initViews is repeated so a theme change
     * after construction refreshes them.
     */
    public void applyTheme(boolean night) {
        int titleColor = NovelAdUtils.getResColor(R.color.GC1);
        int otherColor = NovelAdUtils.getResColor(R.color.GC4);
        titleView.setTextColor(titleColor);
        authorView.setTextColor(otherColor);
        updateChapterView.setTextColor(otherColor);
        updateTimeView.setTextColor(otherColor);
        if(night) {
            closeButton.setImageResource(R.drawable.bdreader_chapter_menu_close_night);
        } else {
            closeButton.setImageResource(R.drawable.bdreader_chapter_menu_close_day);
        }

        Drawable drawable = null;
        if(isLocalTxt()) {
            coverView.setVisibility(isDarkTheme() ? VISIBLE : GONE);
        } else {
            drawable = ReaderHelper.getNovelResDrawable("bdreader_chapter_detail_skip_icon");
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Returns an empty BookInfo instead of null when there is no presenter or book, so bindData
     * can always read info.title.
     */
    private BookInfo getBookInfo() {
        BookInfo info = new BookInfo();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null && presenter.currentBook != null) {
            info = presenter.currentBook.createBookInfo();
        }

        return info;
    }

    /**
     * These static accessors expose the private getBookInfo and the stored page listener to code
     * that holds only a reference to the view.
     */
    public static BookInfo getBookInfo(ChapterDetailHeaderView view) {
        return view.getBookInfo();
    }

    public static ReaderPagerTabBar.PageListener getPageListener(ChapterDetailHeaderView view) {
        return view.pageListener;
    }

    /**
     * Parses jsonInfo on every call. A parse error or a missing "cover_image_url" key is logged
     * and yields null.
     */
    public String getCoverImageUrl(BookInfo info) {
        if (info == null) {
            return null;
        }
        String imageUrl = null;
        String jsonString = info.jsonInfo;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            imageUrl = jObject.getString("cover_image_url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageUrl;
    }

    /**
     * Works like getCoverImageUrl but reads "author"; any failure leaves the result null.
     */
    public String getAuthor(BookInfo info) {
        if (info == null) {
            return null;
        }
        String author = null;
        String jsonString = info.jsonInfo;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            author = jObject.getString("author");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return author;
    }

    /**
     * Returns 0 both for a null info and when parsing fails, and bindData treats 0 as "no update
     * time".
     */
    public long getLastUpdateTime(BookInfo info) {
        if (info == null) {
            return 0;
        }
        long lastUpdateTime = 0;
        String jsonString = info.jsonInfo;
        try {
            JSONObject jObject = new JSONObject(jsonString);
            lastUpdateTime = jObject.getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastUpdateTime;
    }

    /**
     * Counts the chapter items in the presenter's model, but forces 0 for local TXT books. The
     * result is returned as text for the "连载至%s章" line; for example, 120 chapters gives "120".
     */
    public String getChapterCount() {
        int count = 0;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            TextModelList list = presenter.getChapterModel();
            if (list != null) {
                count = list.chapterItems.size();
            }

            final Book b = presenter.currentBook;
            if (b != null && b.getReadType() == Chapter.LOCAL_TXT) {
                count = 0;
            }
        }

        return String.valueOf(count);
    }

    /**
     * Picks one unit by elapsed milliseconds: 0 or less gives an empty string, under 1 minute
     * "now", under 1 hour minutes, under 1 day hours, under 30 days (2592000000 ms) days, and
     * anything longer the month string. Integer division truncates, so 5,399,999 ms falls in the
     * hour bucket as 1 hour.
     */
    public String formatUpdateTime(Context context, long difTimeInMills) {
        String formatTime = "";
        DecimalFormat df = new DecimalFormat("#");
        if (difTimeInMills <= 0) {
            formatTime = "";
        } else if (difTimeInMills < 60000L) {
            formatTime = context.getString(R.string.bdreader_update_now);
        } else if (difTimeInMills >= 60000L &&
                difTimeInMills < 3600000L) {
            long min = difTimeInMills / 60000L;
            formatTime = df.format(min) + context.getString(R.string.bdreader_update_minute);
        } else if (difTimeInMills >= 3600000L &&
                difTimeInMills < 86400000L) {
            long hour = difTimeInMills / 3600000L;
            formatTime = df.format(hour) + context.getString(R.string.bdreader_update_hour);
        } else if (difTimeInMills >= 86400000L &&
                difTimeInMills < 2592000000L) {
            long day = difTimeInMills / 86400000L;
            formatTime = df.format(day) + context.getString(R.string.bdreader_update_day);
        } else {
            formatTime = context.getString(R.string.bdreader_update_month);
        }

        return formatTime;
    }

    public void bindData() {
        BookInfo info = getBookInfo();
        titleView.setText(info.title);
        authorView.setText(getAuthor(info));
        updateChapterView.setText(String.format("连载至%s章", getChapterCount()));
        long lastUpdateTime = getLastUpdateTime(info);
        String formatTime = "";
        // A value of 0 means the time is missing or could not be read, so no text is built. A
        // timestamp in the future gives a negative difference, which formatUpdateTime turns into
        // an empty string.
        if (lastUpdateTime != 0) {
            // last_update_time is given in seconds
            formatTime = formatUpdateTime(getContext(), System.currentTimeMillis() - lastUpdateTime * 1000);
        }
        String updateStr = "";
        // The "更新于" prefix is added only when a time string exists; otherwise the view is set to
        // blank.
        if (!TextUtils.isEmpty(formatTime)) {
            updateStr = String.format("更新于%s", formatTime);
        }
        updateTimeView.setText(updateStr);

        // Without a reader callback the method stops here. No cover is added, and the TXT-specific
        // author and visibility changes below are skipped as well.
        AdBridge callback = ReaderSession.getInstance(getContext()).readerCallback;
        if (callback == null) {
            return;
        }
        // Asks the host for a round image view for the cover URL. The URL may be null if the JSON
        // had none.
        View coverView = callback.createView("GET_ROUND_IMAGE_VIEW",
                getCoverImageUrl(info));
        final FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // For local TXT books the host view is replaced by the bundled cover, the author becomes a
        // fixed string, and both update lines are hidden.
        if (isLocalTxt()) {
            Drawable cover = getResources().getDrawable(R.drawable.bdreader_txt_cover);
            ImageView coverImage = new ImageView(getContext());
            coverImage.setImageDrawable(cover);
            authorView.setText(R.string.bdreader_txt_author);
            updateChapterView.setVisibility(GONE);
            updateTimeView.setVisibility(GONE);
            coverView = coverImage;
            // The local variable coverView shadows the field. this.coverView is the dark-theme
            // overlay from the layout, not the poster image.
            this.coverView.setVisibility(isDarkTheme() ? VISIBLE : GONE);
        }
        // Skips the add when the host returned no view. Each call to bindData appends another
        // child to posterContainer, and none are removed here.
        if (coverView != null) {
            posterContainer.addView(coverView, lp);
        }
    }
}
