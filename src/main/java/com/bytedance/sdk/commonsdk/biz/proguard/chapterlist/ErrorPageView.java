/*
 * Shows an icon, a hint and one action button for reader error states. The state field is a bit
 * set holding one error kind together with a day or night flag. applyState picks texts and
 * drawables from resources cached by loadResources, and onClick maps the current error bit to an
 * ErrorPageListener callback. Day is tested before night, and network before book before chapter
 * before text fetch, so if several bits are set the first match wins. showErrorType and refresh
 * change the error kind and setNightMode changes the theme, and all three end in applyState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class ErrorPageView extends FrameLayout implements View.OnClickListener {

    /**
     * Error kinds use the bits 1, 2 and 4, the modes use 8 and 16, and the text-fetch error uses
     * 32, so a kind and a mode can be OR-ed without clashing.
     */
    private static final int NETWORK_ERROR = 1 << 0;
    private static final int BOOK_ERROR = 1 << 1;
    private static final int CHAPTER_ERROR = 1 << 2;

    private static final int DAY_MODE = 1 << 3;
    private static final int NIGHT_MODE = 1 << 4;
    private static final int GET_TEXT_ERROR = 1 << 5;

    // error type flags combined with the day/night mode flag
    public int state = NETWORK_ERROR | DAY_MODE;

    public String reloadText;
    public String loadErrorText;
    public String loadErrorSubText;
    public int secondaryTextColor;
    public Drawable jumpButtonBackgroundDay;
    public Drawable jumpButtonBackgroundNight;

    public String bookErrorText;
    public String networkErrorText;
    public String bcJumpText;
    public String refreshJumpText;
    public String backJumpText;

    public Drawable errorIconDay;
    public Drawable errorIconNight;

    public Drawable emptyIconDay;
    public Drawable emptyIconNight;

    public Context context;

    public ImageView iconView;
    public TextView hintText;
    public TextView jumpView;

    /**
     * Set from the constructor's supportErrorPage flag; it changes the chapter and text-fetch
     * texts as well as what their button clicks do.
     */
    public boolean allowRetry;

    /**
     * While null, button clicks are ignored.
     */
    public ErrorPageListener errorListener;

    public ErrorPageView(Context context, boolean supportErrorPage) {
        super(context);
        this.context = context;
        this.allowRetry = supportErrorPage;
        // The layout is attached to this frame, and this must happen before the findViewById calls
        // below or they find nothing.
        LayoutInflater.from(context).inflate(R.layout.na_reader_error_page, this, true);

        iconView = (ImageView) findViewById(R.id.na_error_view);
        hintText = (TextView) findViewById(R.id.na_error_hint_text);
        jumpView = (TextView) findViewById(R.id.na_error_jump);

        // Must run before applyState, which reads the cached drawables and strings; otherwise it
        // would set null texts and images.
        loadResources();

        applyState(state);
    }

    public void setNightMode(boolean nightMode) {
        // Clears both mode bits, keeps the error bits and adds the new mode. For example, 4 | 8 =
        // 12 with nightMode true becomes 4 | 16 = 20.
        state = (nightMode ? NIGHT_MODE : DAY_MODE) | (state & ~DAY_MODE & ~NIGHT_MODE);
        applyState(state);
    }

    /**
     * Also overwrites the field with the given value, so later clicks dispatch on this state.
     */
    public final void applyState(int state) {
        this.state = state;
        // Both texts use the same gray in either mode.
        hintText.setTextColor(secondaryTextColor);
        jumpView.setTextColor(secondaryTextColor);

        // If neither mode bit is set, only the text colors, container background and click
        // listener are updated.
        if ((state & DAY_MODE) == DAY_MODE) {
            jumpView.setBackground(jumpButtonBackgroundDay);

            if ((state & NETWORK_ERROR) == NETWORK_ERROR) {
                iconView.setImageDrawable(emptyIconDay);
                hintText.setText(networkErrorText);
                jumpView.setText(reloadText);
            } else if ((state & BOOK_ERROR) == BOOK_ERROR) {
                iconView.setImageDrawable(errorIconDay);
                hintText.setText(bookErrorText);
                jumpView.setText(refreshJumpText);
            } else if ((state & CHAPTER_ERROR) == CHAPTER_ERROR) {
                iconView.setImageDrawable(errorIconDay);
                // Without retry the page reports the chapter as removed and offers "立即刷新", which
                // onClick routes to onChapterRetry.
                if (allowRetry) {
                    hintText.setText(loadErrorText);
                    jumpView.setText(backJumpText);
                } else {
                    hintText.setText("非常抱歉，该章节已下架");
                    jumpView.setText("立即刷新");
                }
            } else if ((state & GET_TEXT_ERROR) == GET_TEXT_ERROR) {
                iconView.setImageDrawable(errorIconDay);
                // Without retry only the icon changes, and the hint and button keep whatever text
                // they showed before.
                if (allowRetry) {
                    hintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpView.setText("返回原网页");
                }
            }
        } else if ((state & NIGHT_MODE) == NIGHT_MODE) {
            jumpView.setBackground(jumpButtonBackgroundNight);
            if ((state & NETWORK_ERROR) == NETWORK_ERROR) {
                iconView.setImageDrawable(emptyIconNight);
                hintText.setText(networkErrorText);
                jumpView.setText(reloadText);
            } else if ((state & BOOK_ERROR) == BOOK_ERROR) {
                iconView.setImageDrawable(errorIconNight);
                hintText.setText(bookErrorText);
                // In night mode the book error button reads bcJumpText, while in day mode it reads
                // refreshJumpText.
                jumpView.setText(bcJumpText);
            } else if ((state & CHAPTER_ERROR) == CHAPTER_ERROR) {
                iconView.setImageDrawable(errorIconNight);
                if (allowRetry) {
                    hintText.setText(loadErrorText);
                    // In night mode the retry button text is loadErrorSubText, while the day
                    // branch uses backJumpText.
                    jumpView.setText(loadErrorSubText);
                } else {
                    hintText.setText("非常抱歉，该章节已下架");
                    jumpView.setText("立即刷新");
                }
            } else if ((state & GET_TEXT_ERROR) == GET_TEXT_ERROR) {
                iconView.setImageDrawable(errorIconNight);
                if (allowRetry) {
                    hintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpView.setText("返回原网页");
                }
            }
        }

        // The container is looked up in the whole window hierarchy, not only in this view, and is
        // painted with the reader's background color only when it exists.
        View rootView = getRootView();
        if (rootView != null) {
            ViewGroup container = (ViewGroup) rootView.findViewById(R.id.lite_error_container);
            if (container != null && context != null) {
                container.setBackgroundColor(ReaderHelper.getBackgroundColor(context));
            }
        }


        // Registered on every call; setting the same listener again has no further effect.
        jumpView.setOnClickListener(this);
    }

    public final void loadResources() {
        Resources res = getResources();

        res.getColor(R.color.ffffff);
        res.getColor(R.color.ff191919);

        errorIconDay = res.getDrawable(R.drawable.na_from_sale_error);
        errorIconNight = res.getDrawable(R.drawable.na_from_sale_error_night);

        emptyIconDay = res.getDrawable(R.drawable.empty_icon_network);
        // The network icon is the same drawable in day and night mode.
        emptyIconNight = res.getDrawable(R.drawable.empty_icon_network);

        bookErrorText = res.getString(R.string.novel_native_book_error);
        networkErrorText = res.getString(R.string.novel_native_network_error);
        bcJumpText = res.getString(R.string.novel_native_bc_jump_text);
        refreshJumpText = res.getString(R.string.novel_native_refresh_jump_text);
        backJumpText = res.getString(R.string.novel_native_back2fe_jump_text);

        reloadText = res.getString(R.string.bdreader_emptyview_reload);
        loadErrorText = res.getString(R.string.bdreader_webnovel_load_content_error);
        loadErrorSubText = res.getString(R.string.bdreader_webnovel_load_content_subtext);

        secondaryTextColor = res.getColor(R.color.ff666666);

        jumpButtonBackgroundDay = res.getDrawable(R.drawable.na_error_jump_button_frame);
        jumpButtonBackgroundNight = res.getDrawable(R.drawable.na_error_jump_button_frame_night);

    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the button are ignored.
        if (!v.equals(jumpView)) {
            return;
        }

        if (errorListener == null) {
            return;
        }

        // Uses the same order of error bits as applyState, so the action matches the text the
        // button shows; the mode bits play no part.
        if ((state & NETWORK_ERROR) == NETWORK_ERROR) {
            AppInfo2.logEvent("networklost","networklost");
            errorListener.onNetworkRetry();
        } else if ((state & BOOK_ERROR) == BOOK_ERROR) {
            AppInfo2.logEvent("booklost","booklost");
            errorListener.onBookRetry();
        } else if ((state & CHAPTER_ERROR) == CHAPTER_ERROR) {
            AppInfo2.logEvent("chapterlost","chapterlost");
            // Without retry the button read "立即刷新" and asks for the chapter again; with retry it
            // asks the listener to refresh.
            if (!allowRetry) {
                errorListener.onChapterRetry();
            } else {
                errorListener.onRefresh();
            }
        } else if ((state & GET_TEXT_ERROR) == GET_TEXT_ERROR && allowRetry) {
            errorListener.onBackToSource();
            errorListener.onRefresh();
        }
    }

    /**
     * Logs, then applies the given state through applyState, which also stores it.
     */
    public void refresh(int state) {
        ReaderLog.logDebug("reload view");
        if (state != (state & (NETWORK_ERROR | DAY_MODE))
                && state != (state & (CHAPTER_ERROR | DAY_MODE))
                && state != (state & (GET_TEXT_ERROR | DAY_MODE))
                && state != (state & (BOOK_ERROR | DAY_MODE))
                && state != (state & (NETWORK_ERROR | NIGHT_MODE))) {
            int nightChapterState = state & (CHAPTER_ERROR | NIGHT_MODE);
        }
        applyState(state);
    }

    public void setErrorListener(ErrorPageListener listener) {
        this.errorListener = listener;
    }

    /**
     * Callbacks for the action button, one per branch of onClick.
     */
    public interface ErrorPageListener {
        void onNetworkRetry();
        void onBookRetry();
        void onRefresh();
        void onChapterRetry();
        void onBackToSource();
    }

    /** Shows the error kind (NETWORK_ERROR, BOOK_ERROR, CHAPTER_ERROR bits) in the current mode. */
    public void showErrorType(int errorType) {
        // Keeps the current mode bits and replaces the error bits. For example, state 4 | 16 = 20
        // with errorType 1 becomes 1 | 16 = 17.
        refresh(errorType | (state & (DAY_MODE | NIGHT_MODE)));
    }

    /** Sets the listener (as setErrorListener). */
    public void setErrorPageListener(ErrorPageListener listener) {
        setErrorListener(listener);
    }
}
