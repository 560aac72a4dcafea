package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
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

/**
 * The reader's settings menu changes the font size and the page color, and the menu's day/night
 * switch turns the night profile on; the actions the reader's setup registers do the work.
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
        ZLAndroidWidget widget = FBReader.mDnJ9ƴmDnJ9ثƴ(reader);

        // The larger-font item (19).
        int level = ReaderConfigHolder.getInstance().fontSizeOption.getValue();
        shadowOf(widget).clearWasInvalidated();
        menu.settingMenu.performItemClick(19);
        idle();
        assertEquals(level + 1, ReaderConfigHolder.getInstance().fontSizeOption.getValue());
        assertEquals(level + 1, app.getSharedPreferences("sp_novel", Context.MODE_PRIVATE).getInt("now_text_size_sp", -1));
        assertTrue(shadowOf(widget).wasInvalidated());

        // The eye-friendly page color (item 4).
        menu.settingMenu.performItemClick(4);
        idle();
        assertEquals("eye_friendly", presenter.getColorProfileName());

        // The day/night switch: the night profile.
        shadowOf(widget).clearWasInvalidated();
        menu.toggleFullscreen();
        idle();
        assertEquals("defaultDark", presenter.getColorProfileName());
        assertTrue(presenter.UfdQ2ħUfdQ2Վħ());
        assertTrue(shadowOf(widget).wasInvalidated());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
