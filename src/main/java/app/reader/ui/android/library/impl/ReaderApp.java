package app.reader.ui.android.library.impl;

import android.content.Context;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntRangeOption;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderPresenter;

/**
 * The Android side of the reader library: the application context, the reader screen in front and
 * the widget it draws pages into, which the engine reaches through ZLibrary.Instance().
 */
public class ReaderApp extends ZLibrary {
    private final Context appContext;
    private ConfigActivity readerActivity;
    private ConfigActivity novelActivity;
    private ZLAndroidWidget widget;
    /** The reader's own screen brightness level (0..100), kept with the reader's options. */
    public final IntRangeOption brightnessOption =
            new IntRangeOption("LookNFeel", "ScreenBrightnessLevel", 0, 100, 50);

    public ReaderApp(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets up the library once per process; later calls keep the first instance. */
    public static void initialize(Context context) {
        if (!(ZLibrary.Instance() instanceof ReaderApp)) {
            new ReaderApp(context);
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    /** The stored brightness level the reader shows its pages with. */
    public int getBrightnessLevel() {
        return brightnessOption.getValue();
    }

    /** Stores the brightness level, kept within the option's range. */
    public void setBrightnessLevel(int level) {
        brightnessOption.setValue(level);
    }

    @Override
    public int getDimensionPixelSize(int id) {
        return appContext.getResources().getDimensionPixelSize(id);
    }

    @Override
    public String getResourceString(int id) {
        return appContext.getString(id);
    }

    @Override
    public int getDisplayDPI() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public int getPixelWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getPixelHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /** The novel id of the book open in the reader, or null while none is. */
    public String getCurrentBookId() {
        Object presenter = ReaderHolder.presenter;
        if (presenter instanceof ReaderPresenter && ((ReaderPresenter) presenter).currentBook != null) {
            return ((ReaderPresenter) presenter).currentBook.getNovelId();
        }
        return null;
    }

    /** The book open in the reader, or null while none is. */
    public org.geometerplus.fbreader.book.Book getCurrentBook() {
        Object presenter = ReaderHolder.presenter;
        if (presenter instanceof ReaderPresenter) {
            return ((ReaderPresenter) presenter).currentBook;
        }
        return null;
    }

    /** The context the reader's session is kept under. */
    public Context getSessionKey() {
        return appContext;
    }

    public Context getBaseContext() {
        return appContext;
    }

    public String getPackageName() {
        return appContext.getPackageName();
    }

    public ConfigActivity getTopActivity() {
        return readerActivity != null ? readerActivity : novelActivity;
    }

    public android.graphics.drawable.Drawable getResourceDrawable(int id) {
        return appContext.getResources().getDrawable(id);
    }

    /** A reader screen (FBReader or LiteReaderActivity) calls this when it comes to the front and with null when it goes. */
    public void setReaderActivity(ConfigActivity activity, ZLAndroidWidget pageWidget) {
        readerActivity = activity;
        widget = pageWidget;
    }

    /** A novel screen outside the reader (home, detail) calls this when it comes to the front and with null when it goes. */
    public void setNovelActivity(ConfigActivity activity) {
        novelActivity = activity;
    }

    public ConfigActivity getReaderActivity() {
        return readerActivity;
    }

    public ConfigActivity getCurrentActivity() {
        return readerActivity;
    }

    public ConfigActivity getActivity() {
        return readerActivity;
    }

    public ConfigActivity getNovelActivity() {
        return novelActivity;
    }

    public FBReader getFBReader() {
        return readerActivity instanceof FBReader ? (FBReader) readerActivity : null;
    }

    public LiteReaderActivity getLiteReaderActivity() {
        return readerActivity instanceof LiteReaderActivity ? (LiteReaderActivity) readerActivity : null;
    }

    public LiteReaderActivity getLiteActivity() {
        return getLiteReaderActivity();
    }

    public ZLAndroidWidget getWidget() {
        return widget;
    }

    /** The reader screen's page surface as the renderer callers turn and redraw pages through. */
    public com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer getTextRenderer() {
        return widget;
    }
}
