/*
 * Runs an auto-scroll reading mode that reveals one page bitmap over another from the top down.
 * startAutoScroll checks the chapter position, caches the screen size, loads the saved speed and
 * sets the static flags. Each onDraw call then advances scrollOffset through computeScrollDelta
 * and paints through drawScrollFrame and drawFooterShadow. Touches reach the scroll through
 * handleTap and handleDrag, which set scrollDelta. Most state is static and shared across calls,
 * and stopAutoScroll clears it through resetScrollState; speed and hint flags persist in
 * SharedPreferences.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MainMenuRefreshRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;

import app.reader.ui.android.library.impl.ReaderApp;

public class AutoScrollHelper {
    private static final String KEY_AUTO_SCROLL_MENU_EDU = "key_auto_scroll_menu_edu";

    private static final String KEY_AUTO_SCROLL_VOLUME_EDU = "key_auto_scroll_volume_edu";

    private static final String READER_AD_CONFIG = "auto_scroll_menu_config";

    private static final String KEY_SPPED = "auto_scroll_speed";

    private static final int DEFAULT_SPEED = 4;

    public static AutoScrollHelper instance;

    public static int backgroundColor;

    /**
     * Current reveal boundary in pixels, measured from the top. onDraw wraps it back to 0 once it
     * reaches screenHeight.
     */
    public static int scrollOffset;

    /**
     * Signed manual offset from a drag. While it is non-zero it replaces the timed step, and it is
     * applied again on every frame until handleTap or a short drag clears it.
     */
    public static int scrollDelta;

    public static boolean scrollPaused;

    public static boolean scrolling;

    public static int scrollStep;

    public static int scrollSpeed;

    public Rect srcTopRect = new Rect();

    public Rect dstTopRect = new Rect();

    public Rect srcBottomRect = new Rect();

    public Rect dstBottomRect = new Rect();

    public Rect shadowRect = new Rect();

    /**
     * Cached by startAutoScroll from the display metrics and used as the scroll limit by the delta
     * and draw methods; it stays 0 until that call runs with a context.
     */
    public static int screenHeight;

    public static int screenWidth;

    /**
     * The initial -1 makes the first timed check in computeScrollDelta pass at once.
     */
    public static long lastScrollTime = -1;

    public static boolean autoScrollEnabled;

    public final Paint paint = new Paint();

    /**
     * Set on entry in list mode so that the next onDraw shows the start hint once.
     */
    public static boolean showEduPending;

    public static PageTurnAnimation scrollState;

    public static EventDispatcher statsReporter;

    /**
     * Returns true whenever scrolling is active, which consumes the gesture. A move under 20 px on
     * both axes counts as a tap and toggles the menu: it is hidden if visible, otherwise the other
     * reader method runs. scrollDelta is cleared first, so any drag offset stops applying.
     */
    public static boolean handleTap(int startX, int startY, int endX, int endY) {
        boolean z = true;
        scrollDelta = 0;
        if (scrolling) {
            int dX = Math.abs(endX - startX);
            int dY = Math.abs(endY - startY);
            if (dX < 20 && dY < 20) {
                ReaderMenuController readerMenuController = ReaderHelper.getMenuController();
                FBReader fBReader = ReaderHelper.getFBReader();
                if (readerMenuController != null && fBReader != null) {
                    if (readerMenuController.isCurrentMenuVisible()) {
                        fBReader.hideMenu();
                    } else {
                        fBReader.UMcc5ƀUMcc5ӈƀ();
                    }
                }
            }
            return z;
        }
        z = false;
        return z;
    }
    public static void resetScrollState() {
        scrollPaused = false;
        scrolling = false;
        scrollOffset = 0;
    }

    /**
     * Only values 0..9 are accepted, the same range computeScrollDelta enforces; any other value
     * is ignored entirely. The preference is written only when the stored string differs, while
     * scrollSpeed is updated even without a context.
     */
    public static void setScrollSpeed(int m1) {
        if (m1 < 0 || m1 > 9)
            return;
        String value = String.valueOf(m1);
        Context context = ReaderHelper.getReaderContext();
        if (context != null && !TextUtils.equals(value, getMenuPref(KEY_SPPED, ""))) {
            context =  ReaderHelper.getReaderContext();
            if (context != null)
                context.getSharedPreferences(READER_AD_CONFIG, 0).edit().putString(KEY_SPPED, value).apply();
        }
        scrollSpeed = m1;
    }

    /**
     * The statistic listener is cached on first use, and later calls reuse it.
     */
    public static void trackEvent(ReaderEvent event, String... props) {
        if (statsReporter == null)
            statsReporter = ReaderInstanceHolder.sInstance.statisticListener;
        statsReporter.dispatch(event, props);
    }

    /**
     * The flag is read with a default of true and then always written false. The first call
     * therefore shows the first-time message and every later call shows the regular one.
     */
    public static void showStartHint() {
        int startMsgID = 1;
        Context context = ReaderHelper.getReaderContext();
        if (context == null) {
            return;
        }
        Context readerContext = ReaderHelper.getReaderContext();
        boolean showBookshelfEdu = false;
        if (readerContext != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(readerContext);
            showBookshelfEdu = sharedPreferences.getBoolean(KEY_AUTO_SCROLL_MENU_EDU, true);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(KEY_AUTO_SCROLL_MENU_EDU, false);
            editor.apply();
        }
        if (!showBookshelfEdu){
            startMsgID = 2;
        }
        String eduTxt = context.getResources().getString(
                (startMsgID!=1)?(R.string.bdreader_auto_scroll_start):(R.string.bdreader_auto_scroll_start_first));
        // 开始自动阅读
        ReaderHelper.showAdToast(eduTxt);
    }

    public static void enableAutoScroll(boolean enabled) {
        autoScrollEnabled = enabled;
        if (enabled) {
            // Disabling leaves scrollStep unchanged; enabling copies the offset that belongs to
            // the current mode.
            scrollStep = AppContextHolder.isListMode() ? scrollOffset :
                    PageTurnAnimation.sScrollOffset;
        }
    }

    /**
     * If the current chapter is the last in the list, only the stop toast appears and scrolling
     * never starts. For example, with 10 chapters, chapterIndex 9 counts as finished.
     */
    public static void startAutoScroll(boolean entry) {
        TailPageView readerAdConfig = ReaderHelper.getCurrentRunnable();

        boolean finished = false;
        if (readerAdConfig != null) {
            ChapterItem chapterItem = readerAdConfig.getCurrentChapter();
            if (chapterItem != null && chapterItem.isValid()) {
                finished = (chapterItem.chapterIndex == ReaderHelper.getChapterList().chapterItems.size() -1);
            }
        }
        if (finished) {
            // 已经阅读完本书
            Context context = ReaderHelper.getReaderContext();
            if (context == null) {
                return;
            }

            String string = context.getResources().getString(R.string.bdreader_auto_scroll_stop);
            ReaderHelper.showAdToast(string);
            return;
        }

        Context context = ReaderHelper.getReaderContext();
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
        }
        // The saved speed string falls back to 4 if it is missing or unreadable.
        scrollSpeed = loadSpeedPref(KEY_SPPED, DEFAULT_SPEED);

        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        FBReader fBReader = ReaderHelper.getFBReader();
        if (widget != null && fBReader != null) {
            // Both ad controllers are moved to state 3 before the scrolling flag is set.
            ReaderAdController.getInstance().setAdState(3);
            ChapterTailAdManager.getInstance().setAdState(3);
            fBReader.wc1Pƅwc1Pȸƅ();
            scrolling = true;
            // In list mode the hint is deferred to the next onDraw, and the background colour is
            // captured for drawScrollFrame's fill. Otherwise the widget handles entry and, on
            // entry, PageTurnAnimation is seeded with the 28dp step.
            if(AppContextHolder.isListMode()){
                showEduPending  = entry;
                backgroundColor = ReaderHelper.getCurrentReader().getBackgroundColor();
                widget.setPageVisibility(View.VISIBLE);
            } else {
                widget.HgK2nĢHgK2nໜĢ(entry);
                if (entry) {
                    PageTurnAnimation.sScrollOffset = getScrollStep();
                }
            }
            ReaderHelper.notifyPageTurnBack();
        }
    }

    /**
     * Returns false when not scrolling, so the caller handles the gesture normally. A drag turns
     * into a signed scrollDelta: start 100 and end 40 give d = 60 and scrollDelta = -60, and under
     * 20 px it resets to 0.
     */
    public static boolean handleDrag(int startX, int endX) {
        if (!scrolling) {
            return false;
        }
        int d = Math.abs(endX - startX);
        boolean isDown = false;
        if (endX < startX) {
            isDown = true;
        }
        if (d < 20) {
            scrollDelta = 0;
        } else if (isDown) {
            scrollDelta = -d;
        } else {
            scrollDelta = d;
        }
        return true;
    }

    /**
     * Takes the current offset and returns the amount to add to it. A drag delta is clamped so the
     * result stays within 0..screenHeight. For example, with screenHeight 2000, an offset of 1950
     * and a delta of 100, it returns 50.
     */
    public static int computeScrollDelta(int currentDelta) {
        int delta = 0;
        if (scrollDelta != 0) {
            delta = scrollDelta;
            if (currentDelta + delta >= 0) {
                int newOffset = currentDelta + scrollDelta;
                int maxOffset = screenHeight;
                if (newOffset <= maxOffset) {
                    return delta;
                }
            }
            if (currentDelta + scrollDelta > screenHeight) {
                return screenHeight - currentDelta;
            }
            if (currentDelta + scrollDelta < 0) {
                return -currentDelta;
            }
            return scrollDelta / 5;
        }
        // Without a drag, the offset advances at most once per 30 ms by scrollSpeed + 1, so 1 to
        // 10 px. Between ticks, or while paused, the method returns 0.
        if (System.currentTimeMillis() - lastScrollTime >= 30) {
            lastScrollTime = System.currentTimeMillis();
            if (!scrollPaused) {
                int max_speed = 9;
                int scrollSpeedInternal = scrollSpeed;
                // An out-of-range speed is reset to the default 4, which gives a step of 5 px.
                if (scrollSpeedInternal > max_speed || scrollSpeedInternal < 0) {
                    scrollSpeed = DEFAULT_SPEED;
                }
                return scrollSpeed + 1;
            }
        }
        return delta;
    }

    /**
     * Without a context valStr becomes null, so parseInt throws. That failure, like any
     * non-numeric value, returns DEFAULT_SPEED rather than defaultVal.
     */
    public static int loadSpeedPref(String menuKey, int defaultVal) {
        String valStr = String.valueOf(defaultVal);

        Context context = ReaderHelper.getReaderContext();
        if (context != null) {
            valStr = context.getSharedPreferences(READER_AD_CONFIG, 0).getString(menuKey, valStr);
        } else {
            valStr = null;
        }
        int result;
        try {
            result = Integer.parseInt(valStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = DEFAULT_SPEED;
        }
        return result;
    }

    /**
     * When not scrolling, the frame is drawn at full height, which shows the top bitmap down to
     * screenHeight.
     */
    public void onDraw(Bitmap bottomBmp, Bitmap topBmp, Canvas canvas) {
        if (canvas == null || this.srcBottomRect == null || this.dstBottomRect == null || this.srcTopRect == null || this.dstTopRect == null) {
            return;
        }
        // 弹出自动阅读二次操作提示
        if (showEduPending) {
            showEduPending = false;
            showStartHint();
        }

        if (!scrolling) {
            drawScrollFrame(bottomBmp, topBmp, canvas, screenHeight);
            return;
        }

        // The timed step is not clamped, so the offset can pass screenHeight; the check below uses
        // >= for that case.
        scrollOffset += computeScrollDelta(scrollOffset);

        drawScrollFrame(bottomBmp, topBmp, canvas, scrollOffset);
        drawFooterShadow(canvas, scrollOffset);

        // Reaching the bottom posts ScrollEndRunnable on the UI thread and wraps the offset to 0
        // for the next page.
        if (scrollOffset >= screenHeight) {
            FBReader fbReader = ReaderHelper.getFBReader();
            if (fbReader != null){
                fbReader.runOnUiThread(new ScrollEndRunnable(fbReader));
            }
            scrollOffset = 0;
        }
    }

    /**
     * Returns 28dp converted to pixels, or 0 when there is no context.
     */
    public static int getScrollStep() {
        Context context = ReaderHelper.getReaderContext();
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
    }

    /**
     * Returns null instead of defaultVal when there is no context.
     */
    public static String getMenuPref(String menuKey, String defaultVal) {
        String solution = null;

        Context context = ReaderHelper.getReaderContext();
        if (context != null) {
            solution = context.getSharedPreferences(READER_AD_CONFIG, 0).getString(menuKey, defaultVal);
        }
        return solution;
    }

    public static void showExitHint() {
        String hintMsg;
        Context context = ReaderHelper.getReaderContext();
        if (context == null) {
            return;
        }
        hintMsg = context.getResources().getString(R.string.bdreader_auto_scroll_exit);
        ReaderHelper.showAdToast(hintMsg);
    }

    /**
     * The hint shows only while the flag is still at its default of true, and the flag is cleared
     * on every call.
     */
    public static void showVolumeHint() {
        Context context = ReaderHelper.getReaderContext();
        if (context == null)
            return;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isVolumeEdu = sharedPreferences.getBoolean(KEY_AUTO_SCROLL_VOLUME_EDU, true);
        if (isVolumeEdu) {
            ReaderHelper.showAdToast(context.getString(R.string.bdreader_auto_scroll_volume));
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_AUTO_SCROLL_VOLUME_EDU, false);
        editor.apply();
    }

    /**
     * Draws a 5 px footer-shadow drawable just below the reveal boundary. Nothing is drawn when
     * the offset is 0 or below, or when it exceeds screenHeight.
     */
    public static void drawFooterShadow(Canvas canvas, int offset) {
        if (canvas == null) {
            return;
        }
        int maxOffset = screenHeight;
        if ((maxOffset < offset) || offset <= 0) {
            return;
        }
        ReaderApp instance = (ReaderApp) ZLibrary.Instance();

        if (instance == null) {
            return;
        }
        Drawable drawable = instance.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, offset, screenWidth, 5 + offset);
        drawable.draw(canvas);
    }

    public static void stopAutoScroll() {
        // The state is reset before the null checks, so the flags are cleared even when the widget
        // or reader is missing.
        resetScrollState();
        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        FBReader fBReader = ReaderHelper.getFBReader();
        if (widget != null && fBReader != null) {
            widget.setPageVisibility(View.GONE);
            fBReader.Ow64LNŤOw64LNڦŤ();
            fBReader.f7p2mŶf7p2mڼŶ();
            fBReader.hideMenu();
            // List mode resets the list position; other modes call the widget's own method.
            if (AppContextHolder.isListMode()) {
                AppContextHolder listContext = ReaderHelper.getAppContextView();
                if (listContext == null)
                    return;
                listContext.resetListPosition();
            } else {
                widget.a();
            }
        }
    }

    /**
     * Needs both a context and a reader; without them nothing happens, not even stopAutoScroll.
     */
    public static void finishAutoScroll() {
        FBReader fBReader = ReaderHelper.getFBReader();
        Context context = ReaderHelper.getReaderContext();
        if (context != null && fBReader != null) {
            // 自动阅读结束
            String string = context.getResources().getString(R.string.bdreader_auto_scroll_stop);
            ReaderHelper.showAdToast(string);
            fBReader.hideMenu();
            stopAutoScroll();
            ReaderMenuController controller = ReaderHelper.getMenuController();
            // The main menu is refreshed so its auto-scroll entry shows the stopped state.
            fBReader.runOnUiThread(new MainMenuRefreshRunnable(controller));
        }
    }

    /**
     * Draws the top bitmap's rows from 0 to offset and the bottom bitmap's rows from offset to its
     * height. Any gap is filled with backgroundColor down to screenHeight. For example, with
     * screenHeight 2000, offset 600 and both bitmaps 1900 tall, the top covers 0–600, the bottom
     * 600–1900 and a filled rect covers 1900–2000.
     */
    public final void drawScrollFrame(Bitmap bottomBmp, Bitmap topBmp, Canvas canvas, int offset) {
        if (bottomBmp == null || topBmp == null || canvas == null || this.srcBottomRect == null || this.dstBottomRect == null || this.srcTopRect == null || this.dstTopRect == null) {
            return;
        }
        if (offset > screenHeight) {
            offset = screenHeight;
        }
        this.paint.setColor(backgroundColor);
        int topOffset = offset > topBmp.getHeight() ? topBmp.getHeight() : offset;

        this.srcTopRect.set(0, 0, screenWidth, topOffset);
        this.dstTopRect.set(0, 0, screenWidth, topOffset);
        canvas.drawBitmap(topBmp, this.srcTopRect, this.dstTopRect, this.paint);
        // Fills the band between the end of a shorter top bitmap and the offset.
        if (offset > topBmp.getHeight()) {
            this.shadowRect.set(0, topBmp.getHeight(), screenWidth, offset);
            canvas.drawRect(this.shadowRect, this.paint);
        }
        int bottomOffset = offset;
        if(offset <  bottomBmp.getHeight()){
            this.srcBottomRect.set(0, offset, screenWidth, bottomBmp.getHeight());
            this.dstBottomRect.set(0, offset, screenWidth, bottomBmp.getHeight());
            canvas.drawBitmap(bottomBmp, this.srcBottomRect, this.dstBottomRect, this.paint);
            bottomOffset = bottomBmp.getHeight();
        } else {
            bottomOffset = offset;
        }
        
        this.shadowRect.set(0, bottomOffset, screenWidth, screenHeight);
        canvas.drawRect(this.shadowRect, this.paint);
    }

}
