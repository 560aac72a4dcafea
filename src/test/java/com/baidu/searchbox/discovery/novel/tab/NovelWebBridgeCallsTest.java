package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.PageScript;
import com.baidu.searchbox.story.NovelPayActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import novel.home.tab.NovelTopTabFragment;
import novelserver.NovelServer;

/**
 * The novel JS bridge's other calls (NovelWebBridgeTest has follow, openReader and the purchase
 * state), made the way the recommend tab's page script makes them: buying and recharging beans,
 * the shelf state of the page's books and the recent-visit records.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelWebBridgeCallsTest {
    private NovelServer server;
    private NovelHomeActivity home;

    @Before
    public void openHome() throws Exception {
        server = NovelServer.start(18081);
        NovelHomeActivity.launch(RuntimeEnvironment.getApplication(), "wz", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ChapterInfo bridge() {
        NovelTopTabFragment store = (NovelTopTabFragment) home.storeFragment;
        WebView webView = ((NovelWebTab) store.tabs.get(0)).webViewWrapper.getSailorWrapper().webView;
        return (ChapterInfo) shadowOf(webView).getJavascriptInterface("Bdbox_android_novel");
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String recentGids(ChapterInfo bridge) throws Exception {
        JSONArray records = new JSONArray(bridge.getRecentAccessRecords("{\"pageSize\":20}"));
        StringBuilder gids = new StringBuilder();
        for (int i = 0; i < records.length(); i++) {
            gids.append(records.getJSONObject(i).getLong("gid")).append(' ');
        }
        return gids.toString().trim();
    }

    @Test
    public void buyOpensThePayPageOnTheBeanProducts() {
        bridge().purchaseNovel("{\"source\":\"detail\",\"webdata\":\"gid=4100001\"}");

        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(NovelPayActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("bdsb_light_start_url");
        assertTrue(url, url.startsWith("http://127.0.0.1:18081/beanproduct?caller=web&data="));

        NovelPayActivity pay = Robolectric.buildActivity(NovelPayActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(pay.webView).getLastLoadedUrl());
    }

    @Test
    public void rechargePageKeepsTheCallbackAndCloses() throws Exception {
        bridge().openBeanRechargePage("{\"url\":\"http://127.0.0.1:18081/beanproduct?caller=web\",\"callback\":\"onRecharged\"}");

        Intent intent = nextStarted();
        assertEquals(NovelPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18081/beanproduct?caller=web", intent.getStringExtra("bdsb_light_start_url"));
        assertEquals("onRecharged", PreferenceManager.getDefaultSharedPreferences(home)
                .getString("key_buy_more_callback_name", null));

        // The recharge page's own back link closes it through the bridge the app gave its web
        // view: the pending callback is marked and the pay page ends.
        NovelPayActivity pay = Robolectric.buildActivity(NovelPayActivity.class, intent).setup().get();
        String page = PageScript.load(pay.webView, pay.startUrl, null);
        PageScript.click(pay.webView, page, "back");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("key_buy_more_callback", false));
        assertTrue(pay.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void followStatusListMarksTheShelfBooks() throws Exception {
        ChapterInfo bridge = bridge();
        assertFalse(bridge.shelfContainsOLNovel());
        JSONObject follow = new JSONObject();
        follow.put("gid", "4100001");
        follow.put("name", "The Lantern Keeper");
        follow.put("author", "Lin Haoran");
        follow.put("newchapter", "Chapter 1");
        follow.put("cpsrc", "http://127.0.0.1:18081/boxnovel/detail?gid=4100001");
        follow.put("follow", "1");
        follow.put("free", "0");
        follow.put("needToast", 0);
        assertTrue(bridge.follow(follow.toString()));

        String ask = "{\"param\":\"{\\\"gids\\\":[\\\"4100001\\\",\\\"4100002\\\"]}\"}";
        JSONObject answer = new JSONObject(bridge.getFollowStatusList(ask));
        assertEquals("0", answer.getString("errno"));
        assertEquals("[\"1\",\"0\"]", answer.getJSONArray("follows").toString());
        assertTrue(bridge.shelfContainsOLNovel());
    }

    @Test
    public void detailVisitIsARecentRecordUntilDeleted() throws Exception {
        ChapterInfo bridge = bridge();
        bridge.updateEnterDetailPageTime("{\"gid\":\"4100002\",\"name\":\"Paper Cranes for the Station Master\","
                + "\"author\":\"Zhou Yiming\",\"free\":\"0\",\"type\":\"content\"}");
        String gids = "";
        for (int i = 0; i < 200 && !gids.equals("4100002"); i++) {
            Thread.sleep(100);
            gids = recentGids(bridge);
        }
        assertEquals("4100002", gids);
        JSONObject record = new JSONArray(bridge.getRecentAccessRecords("{\"pageSize\":20}")).getJSONObject(0);
        assertEquals("Paper Cranes for the Station Master", record.getString("name"));
        assertEquals("content", record.getString("contentType"));

        bridge.deleteAccessRecord("[{\"gid\":\"4100002\"}]");
        for (int i = 0; i < 200 && !gids.isEmpty(); i++) {
            Thread.sleep(100);
            gids = recentGids(bridge);
        }
        assertEquals("", gids);
    }

    @Test
    public void recentRecordsWithoutAPageSizeGiveUpToTwenty() throws Exception {
        ChapterInfo bridge = bridge();
        bridge.updateEnterDetailPageTime("{\"gid\":\"4100002\",\"name\":\"Paper Cranes for the Station Master\","
                + "\"author\":\"Zhou Yiming\",\"free\":\"0\",\"type\":\"content\"}");
        String gids = "";
        for (int i = 0; i < 200 && !gids.equals("4100002"); i++) {
            Thread.sleep(100);
            gids = recentGids(bridge);
        }
        assertEquals("4100002", gids);
        // The page asks from the start of the list without naming a page size.
        JSONArray records = new JSONArray(bridge.getRecentAccessRecords("{\"lastGid\":\"\"}"));
        assertEquals(1, records.length());
        assertEquals(4100002L, records.getJSONObject(0).getLong("gid"));
    }

    @Test
    public void tabSwitchCallbackHearsTheTabShownAndLeft() {
        NovelTopTabFragment store = (NovelTopTabFragment) home.storeFragment;
        WebView webView = ((NovelWebTab) store.tabs.get(0)).webViewWrapper.getSailorWrapper().webView;
        bridge().onTabSwitch("{\"callback\":\"onTab\"}");
        assertEquals("javascript:onTab({\"visible\":true})", shadowOf(webView).getLastLoadedUrl());

        // The user goes to the boys' tab: the recommend page is told it is no longer seen.
        store.tabHost.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.currentTab);
        assertEquals("javascript:onTab({\"visible\":false})", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void inAppPurchaseAsksTheSignInFirst() throws Exception {
        int beans = server.state.user("anonymous").beans;
        bridge().novelSubIAP("{\"from\":\"vip\",\"goods_id\":7,\"product_id\":\"vip_month\","
                + "\"desc\":\"VIP month\",\"price\":\"12.0\",\"app_code\":\"novel\",\"callback\":\"onPaid\"}");
        // The novel requests carry no signed-in account: the prepay answers "not signed in" and
        // the page's message says so; nothing is paid.
        String toast = null;
        for (int i = 0; i < 200 && !"user no login".equals(toast); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertEquals("user no login", toast);
        assertEquals(beans, server.state.user("anonymous").beans);
    }
}
