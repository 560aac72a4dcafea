package com.bytedance.sdk.commonsdk.biz.proguard.appinfo;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A controller is made for an ad's app from its link fields. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    @Test
    public void controllerIsBuiltForAnAppLink() {
        DownloadController controller = NovelUtils.buildRequestWithoutUri("Game", "1", "com.example.game",
                "game", "https://cdn.example/game.apk", "A game", "detail");

        assertEquals("com.example.game", controller.packageName);
    }
}
