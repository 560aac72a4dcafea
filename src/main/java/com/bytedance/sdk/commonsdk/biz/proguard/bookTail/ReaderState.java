/*
 * Holds the one shared state for the thanks message on a book's last page: the inflated thanks
 * view, a bitmap snapshot of a view, and a line height. ensureThanksViewInflated builds the view
 * from text saved per novel in shared preferences, and updateThanksText and applyNightTheme size
 * and color it. renderToBitmap draws a view into cachedBitmap, and applyThanksOverlay paints that
 * snapshot onto page bitmaps of the last chapter. showTail and hideTailLayout post tasks to the UI
 * thread that fill or clear the last-page bottom container. resetCache clears the snapshot and
 * marks it dirty, and drawTailBackground clears the dirty flag again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.tailconfig.ChapterTailConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.BitmapCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.SnapshotAdView;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.model.ChapterItem;
import reader.engine.page.model.item.TailContainer;
import reader.core.book.view.enums.PageCursor;
import app.reader.controller.ReaderPresenter;

public class ReaderState {

    /**
     * Pixel text sizes for the thanks text, indexed by the reader's font size level; levels past
     * the end are clamped to the last entry, 86.
     */
    public static final int[] TEXT_SIZES = {42, 44, 50, 55, 60, 65, 70, 76, 81, 86};
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully built instance.
     */
    public volatile static ReaderState sharedInstance;
    /**
     * The clickable container inside thanksView, found when the view is inflated.
     */
    public View container;
    public View thanksView;
    /**
     * Prefix of the preferences key; the novel id is appended, so each book keeps its own thanks
     * text.
     */
    public String thanksKey = "key_gift_reward_thanks_content";
    /**
     * Snapshot written by renderToBitmap and painted onto pages by drawTailBackground; null means
     * there is nothing to overlay.
     */
    public Bitmap cachedBitmap = null;
    public TailContainer tailContainer;
    /**
     * Set by resetCache and cleared when drawTailBackground gets both bitmaps; TailVisibilityTask
     * reads it.
     */
    public boolean bitmapDirty = false;
    /**
     * Stays 0 until setLineHeight is given a value above 71; while 0, fixed line spacing is used
     * instead.
     */
    public int lineHeight;

    // Renders the given view into the cached bitmap; the cache is cleared when there is no view or rendering fails.
    public static void renderToBitmap(ReaderState ctx, View host, int height) {
        Bitmap b = ctx.cachedBitmap;
        Context rd = ReaderHelper.getReaderContext();
        DisplayMetrics in = rd.getResources().getDisplayMetrics();
        // The width comes from heightPixels in landscape and from widthPixels otherwise.
        int w = ReaderHelper.isLandscape() ? in.heightPixels : in.widthPixels;
        try {
            // The old bitmap is reused only if it exists, is not recycled and already has exactly
            // this size; otherwise a new RGB_565 bitmap (no alpha, two bytes per pixel) is made
            // and the old one goes to BitmapCache.
            if (b == null || b.isRecycled() || b.getWidth() != w || b.getHeight() != height) {
                Bitmap n = Bitmap.createBitmap(w, height, Bitmap.Config.RGB_565);
                if (b != null && b != n) {
                    BitmapCache.cacheBitmap(b);
                }
                b = n;
            }
            if (host != null) {
                try {
                    int mw = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
                    int mh = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                    host.measure(mw, mh);
                    host.layout(0, 0, host.getMeasuredWidth(), host.getMeasuredHeight());
                    // For a SnapshotAdView, the wrapper is laid out first, and then its content
                    // view is measured, laid out and drawn in its place.
                    View t = host instanceof SnapshotAdView ? ((SnapshotAdView) host).getContentView() : host;
                    t.measure(mw, mh);
                    t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
                    Canvas c = new Canvas(b);
                    // The reader background color is set only while drawing, so the snapshot has
                    // the page color; it is then reset to 0, which is transparent.
                    t.setBackgroundColor(ReaderHelper.getBackgroundColor(host.getContext()));
                    t.draw(c);
                    t.setBackgroundColor(0);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A failure while drawing leaves the cache null rather than holding a
                    // half-drawn bitmap.
                    b = null;
                }
            } else {
                b = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            b = null;
        } catch (OutOfMemoryError tr) {
            b = null;
        }
        // The result always replaces the cache, including null on the no-host and failure paths.
        ctx.cachedBitmap = b;
    }

    /**
     * Returns true when the space below the chapter text, height minus the text bottom, is larger
     * than maxHeight; with no current page the text bottom counts as 0. Example: height 1800, text
     * bottom 1200 and maxHeight 500 give 600 > 500, so true; with maxHeight 700 the result is
     * false.
     */
    public final boolean checkOverflow(int height, int maxHeight) {
        TailPageView rs = ReaderHelper.getCurrentRunnable();
        int sney = 0;
        if (rs != null) {
            // The page content's height: where the chapter's text stops on the shown page.
            sney = ChapterTailConfig.getTextBottom(rs.getCurrentChapter());
        }
        int diffHeight = height - sney;
        if (diffHeight <= maxHeight) {
            return false;
        }
        return diffHeight > 0 && diffHeight > maxHeight;
    }

    /**
     * Applies the font size, theme colors and line spacing to the thanks text, then sets its right
     * margin; does nothing before the view is inflated.
     */
    public final void updateThanksText() {
        if (thanksView == null) {
            return;
        }
        TextView thanksText = thanksView.findViewById(R.id.thanks_text);
        int sizeLevel = ReaderConfigHolder.getInstance().fontSizeOption.getValue();
        // Example: level 3 gives 55 px; level 12 is clamped to index 9, which gives 86 px.
        thanksText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZES[Math.min(sizeLevel, TEXT_SIZES.length - 1)]);
        ReaderPresenter reader = ReaderHelper.getCurrentReader();
        if (reader != null) {
            applyNightTheme(reader.isNightMode());
        }

        // setLineHeight needs API 28; on older systems, or with no stored line height, spacing is
        // 4 px extra plus a 1.4 multiplier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lineHeight > 0) {
            thanksText.setLineHeight(lineHeight);
        } else {
            thanksText.setLineSpacing(4.0f, 1.4f);
        }
        ReaderPresenter reader1 = ReaderHelper.getCurrentReader();
        // Without a current reader the margin is left as it was.
        if (reader1 == null) return;
        Resources resources = reader1.mAppContext.getResources();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thanksText.getLayoutParams();

        // Single-line text gets twice the 21.5dp dimension as its right margin, and any other line
        // count gets it once. getLineCount reflects the last layout and is 0 before any layout;
        // requestLayout then measures again with the new margin.
        lp.rightMargin = thanksText.getLineCount() == 1 ? resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp) * 2 : resources.getDimensionPixelOffset(R.dimen.dimen_21_5dp);
        thanksText.setLayoutParams(lp);
        thanksText.requestLayout();
    }

    /**
     * Returns the text saved for the current novel in the NOVEL_SP_READER preferences. It returns
     * an empty string when there is no context, presenter or book, or when nothing is saved.
     */
    public String getThanksText() {
        Context context = ReaderHelper.getReaderContext();
        ReaderPresenter reader = (ReaderPresenter) ReaderHolder.presenter;
        if (context == null || reader == null || reader.currentBook == null) {
            return "";
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
        String s = sharedPreferences.getString(thanksKey + reader.currentBook.getNovelId(), "");
        return s;
    }

    /**
     * Paints the snapshot onto the page bitmap only for the next or current page, and only when
     * that page's item is in the last chapter, is not marked skipOverlay and reports showsOverlay.
     * In every other case the bitmap is returned untouched.
     */
    public Bitmap applyThanksOverlay(Bitmap bitmap, PageCursor page) {
        TailPageView rs = ReaderHelper.getCurrentRunnable();
        if (rs == null) {
            return bitmap;
        }

        ChapterItem zi = rs.findItem(page);
        if (zi == null) {
            return bitmap;
        }
        if (zi.skipOverlay) {
            return bitmap;
        }
        // An item is in the last chapter when its index equals the list size minus one; for
        // example, index 19 of 20 chapters.
        boolean isTailChapter = zi.chapterIndex == ReaderHelper.getChapterList().chapterItems.size() - 1;
        boolean canDraw = zi.showsOverlay();
        if (canDraw && isTailChapter) {
            if (page == PageCursor.next) {
                return drawTailBackground(bitmap, zi);
            } else if (page == PageCursor.current) {
                return drawTailBackground(bitmap, zi);
            }
        }

        return bitmap;
    }

    /**
     * The static helpers below give the tasks in this package access to the instance's fields and
     * methods.
     */
    public static void inflateThanksView(ReaderState state) {
        state.ensureThanksViewInflated();
    }

    public static View getContainer(ReaderState state) {
        return state.container;
    }

    public static Bitmap setCachedBitmap(ReaderState state, Bitmap bitmap) {
        state.cachedBitmap = bitmap;
        return bitmap;
    }

    public static View getThanksView(ReaderState state) {
        return state.thanksView;
    }

    public static ReaderState getInstance() {
        if (sharedInstance == null) {
            synchronized (ReaderState.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ReaderState();
                }
            }
        }
        return sharedInstance;
    }

    public static void refreshThanksText(ReaderState state) {
        state.updateThanksText();
    }

    public static boolean isBitmapDirty(ReaderState state) {
        return state.bitmapDirty;
    }

    public static Bitmap getCachedBitmap(ReaderState state) {
        return state.cachedBitmap;
    }

    public static View setThanksView(ReaderState state, View view) {
        state.thanksView = view;
        return view;
    }

    public static boolean checkOverflowFor(ReaderState state, int height, int maxHeight) {
        return state.checkOverflow(height, maxHeight);
    }

    /**
     * Gives the measured height of the last-page bottom container, or 0 when the activity or the
     * container is missing; it is also 0 before the container has been measured.
     */
    public int getLayoutHeight() {
        FBReader activity = ReaderHelper.getFBReader();
        if (activity != null) {
            View rl = activity.getLastPageBottomContainer();
            if (rl != null) {
                return rl.getMeasuredHeight();
            }
        }
        return 0;
    }

    /**
     * Inflates the thanks layout once, and only when saved text exists and the reader activity is
     * available; while thanksView is set, later calls return at once.
     */
    public final void ensureThanksViewInflated() {
        if (thanksView != null) {
            return;
        }
        String thanksContent = getThanksText();
        if (TextUtils.isEmpty(thanksContent)) {
            return;
        }
        FBReader fbReader = ReaderHelper.getFBReader();
        if (fbReader == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(fbReader.getApplicationContext());
        thanksView = layoutInflater.inflate(R.layout.bdreader_book_tail_thanks_layout, null, false);
        TextView thanksText = thanksView.findViewById(R.id.thanks_text);
        thanksText.setText(thanksContent);
        container = thanksView.findViewById(R.id.fl_thanks_view_container);
        // Without a container the view stays inflated, but it gets no click handlers.
        if (container == null) {
            return;
        }
        container.setOnClickListener(new ReaderClickListener(this));
        container.setOnLongClickListener(new ThanksLongClickListener(this));
    }

    public boolean isReaderLayoutVisible() {
        FBReader activity = ReaderHelper.getFBReader();
        if (activity == null) {
            return false;
        }
        RelativeLayout rl = activity.getLastPageBottomContainer();
        return rl != null && rl.getVisibility() == View.VISIBLE;
    }

    public void resetCache() {
        this.cachedBitmap = null;
        bitmapDirty = true;
    }

    /**
     * Takes a break point from the tail container and the chapter's top margin, then posts
     * LastPageLayoutTask with them to the UI thread. pageBreak is 0 without a tail container; with
     * no page elements it equals topOffset plus 0.
     */
    public void showTail(ChapterItem param, boolean forceShow) {
        FBReader bdAc = ReaderHelper.getFBReader();
        if (bdAc == null) {
            return;
        }
        int pageBreak = 0;
        if (tailContainer != null) {
            TailContainer tc = tailContainer;
            int alx = tc.topOffset;
            int ic = tc.page != null ? tc.page.elements.size() : 0;
            // Example: topOffset 3 and 5 elements give 3 + 3 = 6.
            pageBreak = alx + (ic + 1) / 2;// 中点
        }

        int pageHeight = ChapterTailConfig.getTopMargin(param);
        bdAc.runOnUiThread(new LastPageLayoutTask(this, bdAc, param, pageHeight, pageBreak, forceShow));
    }

    /**
     * Returns this so calls can be chained.
     */
    public ReaderState setLineHeight(int lineHeight) {
        if (lineHeight > 71) {//字体行间距的大小
            this.lineHeight = lineHeight;
        }
        return this;
    }

    /**
     * Posts ReaderRefreshTask to the main thread after the given delay.
     */
    public void scheduleRefresh(int delay) {
        MainThreadPoster.runOnMainThreadDelayed(new ReaderRefreshTask(this), delay);
    }

    /**
     * Posts LayoutClearTask only when the container exists and is not already GONE, so repeated
     * calls post nothing more.
     */
    public void hideTailLayout() {
        FBReader book = ReaderHelper.getFBReader();
        if (book == null) {
            return;
        }
        RelativeLayout layout = book.getLastPageBottomContainer();
        if (layout != null) {
            if (layout.getVisibility() == View.GONE) {
                return;
            }
            book.runOnUiThread(new LayoutClearTask(this, layout));
        }
    }

    /**
     * Draws the snapshot into the given bitmap in place, at the item's overlay top, and returns
     * the same bitmap. Nothing is drawn when either bitmap is null or there is no reader widget.
     * bitmapDirty is cleared as soon as both bitmaps exist, before the widget check. Errors are
     * printed and the bitmap is returned as it is.
     */
    public final Bitmap drawTailBackground(Bitmap bitmap, ChapterItem zi) {
        try {
            if (bitmap != null && cachedBitmap != null) {
                bitmapDirty = false;
                Canvas canvas = new Canvas(bitmap);
                if (ReaderHelper.getReaderWidget() == null) {
                    return bitmap;
                }
                int topOfset = ChapterTailConfig.getOverlayTop(zi);
                canvas.drawBitmap(cachedBitmap, 0, topOfset, null);
            }
        } catch (Throwable aa) {
            aa.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Switches the quote images between their day and night versions. The text is colored with the
     * reader's theme color, or with a fixed color chosen by isDark when there is no reader.
     */
    public void applyNightTheme(boolean isDark) {
        Context context = ReaderHelper.getReaderContext();
        if (thanksView == null || context == null) {
            return;
        }
        ImageView leftQuote = thanksView.findViewById(R.id.thanks_left_quote);
        if (leftQuote != null) {
            leftQuote.setImageDrawable(context.getResources().getDrawable(isDark ? R.drawable.bdreader_book_tail_left_quote_night : R.drawable.bdreader_book_tail_left_quote_day));
        }
        ImageView rightQuote = thanksView.findViewById(R.id.thanks_right_quote);
        if (rightQuote != null) {
            rightQuote.setImageDrawable(context.getResources().getDrawable(isDark ? R.drawable.bdreader_book_tail_right_quote_night : R.drawable.bdreader_book_tail_right_quote_day));
        }
        TextView thanksText = thanksView.findViewById(R.id.thanks_text);
        ReaderPresenter reader = ReaderHelper.getCurrentReader();
        if (thanksText != null) {
            ArgbColor color;
            if (reader == null){
                color = isDark ? new ArgbColor(214, 64, 64, 64) : new ArgbColor(214, 0, 0, 0);
                thanksText.setTextColor(color.toInt());
            }else {
                thanksText.setTextColor(reader.getThemeColor());
            }
        }
    }
}
