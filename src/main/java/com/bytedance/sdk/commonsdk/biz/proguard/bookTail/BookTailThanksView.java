package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.ui.android.library.impl.ReaderApp;

/**
 * The book-tail thanks page: the author's thanks shown at the bottom of the book's last page. One
 * per process; the view is made when first shown and drawn into a bitmap for the page-turn
 * animations.
 */
public class BookTailThanksView {
    private static final BookTailThanksView INSTANCE = new BookTailThanksView();

    /** The page item the thanks are shown on. */
    public Object thankItem;
    public View tailLayout;
    public Object tailData;
    public View thanksView;
    private String thanksText;
    private LinearLayout container;
    private TextView textView;
    private Bitmap cachedBitmap;
    private int lineHeight;
    private boolean night;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BookTailThanksView getInstance() {
        return INSTANCE;
    }

    public static View getThanksView(BookTailThanksView controller) {
        return controller.thanksView;
    }

    public static View getContainer(BookTailThanksView controller) {
        return controller.container;
    }

    public static Bitmap getCachedBitmap(BookTailThanksView controller) {
        return controller.cachedBitmap;
    }

    /** Makes the thanks view once the reader library has a context. */
    public static void ensureThanksView(BookTailThanksView controller) {
        ZLibrary library = ZLibrary.Instance();
        if (controller.thanksView != null || !(library instanceof ReaderApp)) {
            return;
        }
        Context context = ((ReaderApp) library).getAppContext();
        RelativeLayout root = new RelativeLayout(context);
        controller.container = new LinearLayout(context);
        controller.container.setOrientation(LinearLayout.VERTICAL);
        controller.textView = new TextView(context);
        controller.container.addView(controller.textView);
        root.addView(controller.container, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        controller.thanksView = root;
        controller.applyNightTheme(controller.night);
    }

    public static void refreshThanksText(BookTailThanksView controller) {
        if (controller.textView != null) {
            controller.textView.setText(controller.thanksText);
            if (controller.lineHeight > 0) {
                controller.textView.setLineSpacing(0, 1f);
                controller.textView.setMinHeight(controller.lineHeight);
            }
        }
    }

    /** True when the thanks fit in heightLimit and in the container's height. */
    public static boolean checkOverflowFor(BookTailThanksView controller, int heightLimit, int containerHeight) {
        int height = controller.getLayoutHeight();
        return height <= heightLimit && height <= containerHeight;
    }

    public String getThanksText() {
        return thanksText;
    }

    /** Makes the thanks view again with the current text. */
    public void buildThanksView() {
        ensureThanksView(this);
        refreshThanksText(this);
    }

    /** Forgets the view's parts and the drawn bitmap; buildThanksView makes them again. */
    public void reset() {
        container = null;
        textView = null;
        resetCache();
    }

    public int getLayoutHeight() {
        return thanksView == null ? 0 : thanksView.getHeight();
    }

    public void setLineHeight(int height) {
        lineHeight = height;
    }

    public void applyNightTheme(boolean nightMode) {
        night = nightMode;
        if (textView != null) {
            textView.setTextColor(nightMode ? Color.rgb(0x66, 0x66, 0x66) : Color.rgb(0x33, 0x33, 0x33));
        }
        resetCache();
    }

    public void hideTailLayout() {
        if (thanksView != null) {
            thanksView.setVisibility(View.GONE);
        }
    }

    /** Drops the drawn bitmap, so the next turn draws the thanks again. */
    public void resetCache() {
        cachedBitmap = null;
    }

    /** Draws the thanks view into the bitmap delayMillis from now. */
    public void scheduleRefresh(int delayMillis) {
        handler.postDelayed(() -> {
            View view = thanksView;
            if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            cachedBitmap = bitmap;
        }, delayMillis);
    }
}
