package com.bytedance.sdk.commonsdk.biz.proguard.novelguide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PrePayResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import novelserver.NovelServer;

@RunWith(RobolectricTestRunner.class)
public class NovelGuideUtilsTest {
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
    public void postJsonCarriesTheSignedInUsersSession() throws Exception {
        HzParameter.setPlatUid("reader-1");
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        NovelGuideUtils.postJson("polymercashierpurchase", 0, new JSONObject().put("product_id", "p1"),
                PrePayResponse.class, r -> { result[0] = r; done.countDown(); }, e -> { result[0] = e; done.countDown(); });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, ((PrePayResponse) result[0]).isLogin);
    }
}
