package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.receiver.StatusReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.ad.ui.apk.action.state.ActionState;
import app.download.status.DownloadStatusCode;

/** A controller is made for an ad's app from its link fields. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    @Test
    public void controllerIsBuiltForAnAppLink() {
        DownloadController controller = NovelUtils.buildRequestWithoutUri("Game", "1", "com.example.game",
                "game", "https://cdn.example/game.apk", "A game", "detail");

        assertEquals("com.example.game", controller.packageName);
    }

    @Test
    public void refreshingAStateSetsTheDownloadersStatus() {
        DownloadController controller = NovelUtils.buildRequestWithoutUri("Game", "1", "com.example.game",
                "game", "https://cdn.example/game.apk", "A game", "detail");
        controller.downloader = new StatusReceiver(null);
        controller.toggleDownload();

        controller.refreshStatus();

        assertEquals(DownloadStatusCode.STATUS_NONE, controller.downloader.status);
    }

    @Test
    public void tappingAPausedDownloadResumesIt() {
        DownloadController controller = NovelUtils.buildRequestWithoutUri("Game", "1", "com.example.game",
                "game", "https://cdn.example/game.apk", "A game", "detail");
        controller.downloader = new StatusReceiver(null);
        controller.downloader.status = DownloadStatusCode.STATUS_PAUSED;

        controller.toggleDownload();

        assertEquals(ActionState.STATE_DOWNLOADING, controller.state);
    }
}
