package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.NovelUnionHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.NovelCommonWebTabFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.NovelTabBaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.NovelTabFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/**
 * The web tabs besides the store's recommend tab (NovelHomeActivityTest): the union home tab as
 * NovelUnionHelper.createTabView hands it to its host, and the card tabs TabPageManager makes
 * (NovelCommonWebTabFragment, NovelTabFragment) in the home's fragment container.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelWebTabsTest {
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

    private static WebView webViewOf(NovelWebTab tab) {
        return tab.webViewWrapper.getSailorWrapper().webView;
    }

    private static TabParams card(String source, String type, String page) {
        TabParams params = new TabParams();
        params.url = "h5";
        params.source = source;
        params.type = type;
        params.title = page;
        return params;
    }

    /** Puts the card's fragment in the home's container, as the home shows its pages. */
    private NovelTabBaseFragment showCard(TabParams params) {
        NovelTabBaseFragment fragment = TabPageManager.getInstance().createTabFor(params);
        home.switchFragment(fragment, false);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void unionHomeTabLoadsTheHomepage() {
        FrameLayout root = new FrameLayout(home);
        View view = NovelUnionHelper.createTabView(home, root);
        assertNotNull(view);
        NovelUnionHomeTab tab = NovelUnionHelper.homeTab;
        // The host shows the tab it was handed: its content is ready.
        tab.onTabReady();

        WebView webView = webViewOf(tab);
        assertEquals("http://127.0.0.1:18081/boxnovel/homepage", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("Bdbox_android_novel") instanceof ChapterInfo);
    }

    @Test
    public void linkToAnOutsideSiteIsNotLoadedInTheBridgedWebView() {
        NovelUnionHelper.createTabView(home, new FrameLayout(home));
        NovelUnionHomeTab tab = NovelUnionHelper.homeTab;
        tab.onTabReady();
        WebView webView = webViewOf(tab);

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://outside.example/page");
        assertEquals("http://127.0.0.1:18081/boxnovel/homepage", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:18081/boxnovel/detail");
        assertEquals("http://127.0.0.1:18081/boxnovel/detail", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void commonWebTabCardLoadsItsPage() {
        NovelTabBaseFragment fragment = showCard(card("free", "1", "/boxnovel"));
        assertTrue(fragment instanceof NovelCommonWebTabFragment);

        NovelCommonWebTab tab = (NovelCommonWebTab) fragment.novelTab;
        assertSame(fragment.rootView, tab.browserView);
        assertEquals("http://127.0.0.1:18081/boxnovel", shadowOf(webViewOf(tab)).getLastLoadedUrl());
    }

    @Test
    public void unionCardIsWrappedForPullToRefresh() {
        NovelTabBaseFragment fragment = showCard(card("channel", "2", "/boxnovel/recommend"));
        assertTrue(fragment instanceof NovelTabFragment);

        NovelCommonWebTab tab = (NovelCommonWebTab) fragment.novelTab;
        assertSame(fragment.rootView, tab.pullToRefreshView);
        assertEquals("http://127.0.0.1:18081/boxnovel/recommend", shadowOf(webViewOf(tab)).getLastLoadedUrl());
    }
}
