package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.hz.wzsdk.core.entity.MineInfo;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.home.tab.NovelTopTabFragment;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * The novel pages' JS bridge ("Bdbox_android_novel") as the home's recommend web tab registers
 * it: its calls are made the way the page's script makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelWebBridgeTest {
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

    /** The bridge the recommend tab's web view carries. */
    private ChapterInfo bridge() {
        NovelTopTabFragment store = (NovelTopTabFragment) home.storeFragment;
        WebView webView = ((NovelWebTab) store.tabs.get(0)).webViewWrapper.getSailorWrapper().webView;
        return (ChapterInfo) shadowOf(webView).getJavascriptInterface("Bdbox_android_novel");
    }

    /** The shelf entry the page's follow call makes. */
    private static JSONObject followParam() throws Exception {
        JSONObject param = new JSONObject();
        param.put("gid", "4100001");
        param.put("name", "The Lantern Keeper");
        param.put("author", "Lin Haoran");
        param.put("newchapter", "Chapter 1");
        param.put("cpsrc", "http://127.0.0.1:18081/boxnovel/detail?gid=4100001");
        param.put("follow", "1");
        param.put("free", "0");
        param.put("needToast", 0);
        return param;
    }

    @Test
    public void followAddsTheBookToTheShelf() throws Exception {
        assertTrue(bridge().follow(followParam().toString()));

        OnlineBookInfo book = BookDownloadDao.getInstance().findById(4100001L);
        assertNotNull(book);
        assertEquals("The Lantern Keeper", book.novelName);
        assertEquals(1, book.chapterIndex);
    }

    @Test
    public void openReaderStartsTheReaderOnTheBook() throws Exception {
        JSONObject param = new JSONObject();
        param.put("gid", "4100001");
        param.put("name", "The Lantern Keeper");
        param.put("author", "Lin Haoran");
        param.put("free", "0");
        assertTrue(bridge().openReader(param.toString()));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        assertEquals("4100001", ((BookInfo) started.getSerializableExtra("book_info")).gid);
    }

    @Test
    public void purchaseStatusIsTheSignedInAccounts() throws Exception {
        ChapterInfo bridge = bridge();
        String ask = "{\"gid\":\"4100001\"}";
        // The user signs in (the app saves the user info answer) and adds the book from the page.
        MineInfo user = new MineInfo();
        user.setMemberId("reader-7");
        user.setDevId("dev-7");
        UserInfoManager.getInstance().saveUserInfo(user);
        assertTrue(bridge.follow(followParam().toString()));
        assertEquals("0", bridge.readPurchaseStatus(ask));

        // The pay preview turns auto-buy on for the book: the account's state is written in the background.
        BookDownloadDao.getInstance().updateAutoBuy(4100001L, "1");
        String status = "0";
        for (int i = 0; i < 1000 && !"1".equals(status); i++) {
            Thread.sleep(20);
            status = bridge.readPurchaseStatus(ask);
        }
        assertEquals("1", status);
    }
}
