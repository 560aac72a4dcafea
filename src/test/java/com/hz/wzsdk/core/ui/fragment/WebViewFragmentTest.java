package com.hz.wzsdk.core.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge3.WebAppBridge;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.web.CustomWebView;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * An in-app web page: WebViewActivity loads the page with the user's token, and the page's
 * "android" bridge copies text, sees WeChat, shares a link (counted at the backend) and opens the
 * next page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void pageGetsTokenAndBridgeCopiesSharesAndNavigates() throws Exception {
        App.initSdk(RuntimeEnvironment.getApplication(), new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
        for (int i = 0; i < 400 && server.state.usersByToken.get(HzParameter.loadToken()) == null; i++) {
            idle(1);
        }
        String page = "http://127.0.0.1:18080/h5/task";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", page);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle(20);

        WebView web = ((CustomWebView) activity.findViewById(R.id.web_view)).getView();
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?"));
        assertTrue(loaded, loaded.endsWith("hzToken=" + HzParameter.loadToken()));

        WebAppBridge bridge = (WebAppBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.copyWebText("code 8123");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 8123", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // with WeChat on the device the page may offer WeChat, and its share link is counted
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        assertEquals(1, bridge.isWechatAuth());
        bridge.shareWeChatLink("http://127.0.0.1:18080/h5/invite", "", "title", "text");
        idle(10);
        State.User user = server.state.usersByToken.get(HzParameter.loadToken());
        // the share count reaches the backend from a worker thread
        for (int i = 0; i < 400 && !String.valueOf(new java.util.ArrayList<>(server.state.events.getOrDefault(user.deviceId, new java.util.ArrayList<>()))).contains("share="); i++) {
            idle(1);
        }
        Object shared = null;
        for (Object o : server.state.events.get(user.deviceId)) {
            shared = ((Map<?, ?>) o).containsKey("share") ? ((Map<?, ?>) o).get("share") : shared;
        }
        assertEquals(String.valueOf(ShareLoc.H5.indexOf()), shared);

        bridge.openWeb("http://127.0.0.1:18080/h5/rules");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/rules", next.getStringExtra("url"));
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
