package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;
import reader.core.book.view.enums.PageCursor;

/**
 * The reader's settings menu changes the font size and the page color, and the main menu's day/night
 * item turns the night profile on; the actions the reader's setup registers do the work, and the
 * page is drawn anew in the profile's colours.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderThemeFontTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void settingsMenuChangesFontThemeAndNight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", "4100001");
        param.put("name", "The Lantern Keeper");
        param.put("author", "Lin Haoran");
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Intent started = shadowOf(app).getNextStartedActivity();
        FBReader reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        for (int i = 0; i < 1000 && presenter.mTailPageView.pageState == null; i++) {
            idle();
        }
        assertNotNull(presenter.mTailPageView.pageState);
        ReaderMenuController menu = ReaderHelper.getMenuController();
        // The main menu's settings item (3) opens the settings menu.
        menu.showMainMenu();
        menu.currentMenu.show();
        menu.mainMenu.performItemClick(3);
        idle();
        assertNotNull(menu.settingMenu);
        ZLAndroidWidget widget = FBReader.getWidget(reader);

        // The larger-font item (19).
        int level = ReaderConfigHolder.getInstance().fontSizeOption.getValue();
        shadowOf(widget).clearWasInvalidated();
        menu.settingMenu.performItemClick(19);
        idle();
        assertEquals(level + 1, ReaderConfigHolder.getInstance().fontSizeOption.getValue());
        assertEquals(level + 1, app.getSharedPreferences("sp_novel", Context.MODE_PRIVATE).getInt("now_text_size_sp", -1));
        assertTrue(shadowOf(widget).wasInvalidated());

        // The page as drawn in the first profile ("simple", light grey), then the eye-friendly page
        // color (item 4): the page is painted green.
        assertEquals("draw color " + 0xFFF5F5F5, pageColor(widget));
        menu.settingMenu.performItemClick(4);
        idle();
        assertEquals("eye_friendly", presenter.getColorProfileName());
        assertEquals("draw color " + 0xFFCCE7CA, pageColor(widget));

        // The main menu's day/night item (2): the night profile, the page painted near black.
        shadowOf(widget).clearWasInvalidated();
        menu.showMainMenu();
        menu.currentMenu.show();
        menu.mainMenu.performItemClick(2);
        idle();
        assertEquals("defaultDark", presenter.getColorProfileName());
        assertTrue(presenter.isNightMode());
        // The reader's host bridge reads back the night mode it was told of.
        assertTrue(ReaderHelper.getNovelBridge().isNightMode());
        assertTrue(shadowOf(widget).wasInvalidated());
        assertEquals("draw color " + 0xFF080808, pageColor(widget));
    }

    /**
     * The background colour the page on screen is painted with, as the screen draws it: the page's
     * bitmap is drawn anew, then the widget draws a frame (Robolectric records a bitmap's drawing
     * as text, the page bitmap's record going with it onto the screen's).
     */
    private static String pageColor(ZLAndroidWidget widget) throws InterruptedException {
        Bitmap screen = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 1500 && !widget.pageCache.isPageReady(PageCursor.current); i++) {
            widget.draw(new Canvas(screen));
            idle();
        }
        screen = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(screen));
        String drawn = shadowOf(screen).getDescription();
        return drawn.substring(drawn.lastIndexOf("draw color ")).split("\n")[0];
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
