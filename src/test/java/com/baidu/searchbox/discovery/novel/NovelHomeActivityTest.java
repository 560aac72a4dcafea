package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelBdPagerTabBar;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import novel.home.tab.NovelTopTabFragment;
import novelserver.NovelServer;

/**
 * The novel home as LaunchApi's NOVEL_INDEX route opens it: the store's tabs, the recommend web tab
 * on the novel server; its bottom tab bar's store tab (the search entry) and person tab.
 */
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

    @Test
    public void swipingTheStoreSelectsThePagesTab() {
        NovelTopTabFragment store = (NovelTopTabFragment) openHome(null).get().storeFragment;
        store.tabHost.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // "Male" is the selected tab, "Recommend" no longer.
        assertTrue(store.tabHost.getTabBar().tabContainer.getChildAt(1).isSelected());
        assertFalse(store.tabHost.getTabBar().tabContainer.getChildAt(0).isSelected());
    }

    private static ActivityController<NovelHomeActivity> openHome(NovelHomeActivity.HomeTab tab) {
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "wz", tab);
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Intent tapPersonTab(NovelHomeActivity home) {
        home.tabPage.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiscoveryNovelPersonalActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void storeTabSearchFindsABookByItsTitle() throws Exception {
        NovelHomeActivity home = openHome(NovelHomeActivity.HomeTab.BOOKSHELF).get();
        TabWidget tabs = home.tabPage.tabHost.getTabWidget();
        assertEquals("书城", ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.home_tab_item_textview)).getText().toString());
        tabs.getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home.storeFragment, home.getSupportFragmentManager().findFragmentById(home.containerId));

        // The store's top bar has the search entry; a tap opens the search page.
        View search = NovelHomeActivity.getTopBar(home).menuContainer.getChildAt(0);
        assertEquals("搜索", ((TextView) search).getText().toString());
        search.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiscoveryNovelSecondActivity.class.getName(), intent.getComponent().getClassName());
        DiscoveryNovelSecondActivity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class, intent).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18081/search", url);
        // The page's form sends the word typed (its "word" field): a title of the library finds that book.
        try (InputStream in = new URL(url + "?word=Paper+Cranes").openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("Paper Cranes for the Station Master"));
            assertFalse(shown, shown.contains("The Lantern Keeper"));
        }
    }

    @Test
    public void shelfTabsTitleBarHasNoSearchEntry() {
        NovelHomeActivity home = openHome(null).get();
        assertEquals(1, NovelHomeActivity.getTopBar(home).menuContainer.getChildCount());
        home.tabPage.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home.shelfFragment, home.getSupportFragmentManager().findFragmentById(home.containerId));
        // The shelf's bar shows its title, without the store's search entry.
        assertEquals("书架", NovelHomeActivity.getTopBar(home).titleView.getText().toString());
        assertEquals(0, NovelHomeActivity.getTopBar(home).menuContainer.getChildCount());
    }

    @Test
    public void personTabOpensThePersonalPage() {
        ActivityController<NovelHomeActivity> home = openHome(null);
        Intent intent = tapPersonTab(home.get());
        DiscoveryNovelPersonalActivity page = Robolectric.buildActivity(DiscoveryNovelPersonalActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:18081/personal", shadowOf(page.webView).getLastLoadedUrl());

        // Back on the home: its tab bar is on the store it shows again, and the person tab opens the page again.
        home.pause().resume();
        assertEquals("book_store", home.get().tabPage.tabHost.getCurrentTabTag());
        tapPersonTab(home.get());
    }
}
