package org.geometerplus.android.fbreader;

import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.idle;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.openBook;
import static org.geometerplus.android.fbreader.FBReaderTurnPageTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/** While the book is read aloud, the reader's menu is the speech panel; only its close item stops the reading. */
@RunWith(RobolectricTestRunner.class)
public class FBReaderSpeechMenuTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPanelControlOtherThanCloseKeepsReadingAloud() throws Exception {
        ReaderPresenter presenter = openBook();
        waitFor(presenter, 0, "Mara reached the harbour");
        presenter.mVoicePlayManager.setState(VoicePlayManager.PlayState.PLAYING);
        ReaderMenuController menu = ReaderHelper.getMenuController();
        menu.showMainMenu();
        assertSame(menu.speechMenu, menu.currentMenu);
        menu.speechMenu.performItemClick(2);
        idle();
        assertTrue(presenter.isVoiceActive());
        // The close item ends the reading.
        menu.speechMenu.performItemClick(1);
        idle();
        assertFalse(presenter.isVoiceActive());
    }
}
