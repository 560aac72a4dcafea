package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelBdPagerTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.home.tab.NovelTopTabFragment;
import novelserver.NovelServer;

/** The novel home as LaunchApi's NOVEL_INDEX route opens it: the store's tabs, the recommend web tab on the novel server. */
@RunWith(RobolectricTestRunner.class)
public class NovelHomeActivityTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeOpensWithTabsAndRecommendPage() {
        NovelHomeActivity.launch(RuntimeEnvironment.getApplication(), "wz", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NovelTopTabFragment store = (NovelTopTabFragment) home.storeFragment;
        NovelBdPagerTabBar tabBar = store.tabHost.getTabBar();
        assertEquals(3, tabBar.getTabCount());
        assertEquals("Recommend", tabBar.getTabItem(0).title);
        assertEquals("Male", tabBar.getTabItem(1).title);
        assertEquals("Female", tabBar.getTabItem(2).title);

        WebView webView = ((NovelWebTab) store.tabs.get(0)).webViewWrapper.getSailorWrapper().webView;
        assertEquals("http://127.0.0.1:18081/boxnovel/recommend", shadowOf(webView).getLastLoadedUrl());
    }
}
