package com.baidu.searchbox.discovery.novel.shelfgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.RecommendClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfgroup.AdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import novelserver.NovelServer;

/** A new shelf group, opened on the groups screen, takes a shelf book through its "add books". */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfGroupActivityTest {
    private static final long BOOK = 4100002L;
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
    public void newGroupHoldsTheBookMovedIntoIt() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100001_" + BOOK + "\"}")));
        HzParameter.setPlatUid("reader-1");
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Robolectric.buildActivity(NovelHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        for (int i = 0; i < 1000 && BookDownloadDao.getInstance().getAllRecords().size() < 2; i++) {
            idle();
        }

        // The shelf menu's "new group".
        AdUtils.createGroup(app, 0);
        NovelShelfCreateGroupActivity create = Robolectric.buildActivity(NovelShelfCreateGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        create.inputWidget.getEditText().setText("Weekend");
        create.save();
        for (int i = 0; i < 1000 && !create.isFinishing(); i++) {
            idle();
        }
        NovelShelfGroup group = NovelShelfGroupDao.getInstance().getGroupByName("Weekend");
        assertNotNull(group);

        // The group's screen, then its "add books" with the book checked and confirmed.
        AdUtils.openShelfGroup(app, group.groupName, group.groupId, false, 0, 0);
        NovelShelfGroupActivity screen = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((ViewGroup) screen.titleView.getParent()).getChildAt(2).performClick();
        Intent select = shadowOf(screen).getNextStartedActivity();
        NovelShelfGroupEditActivity edit = Robolectric.buildActivity(NovelShelfGroupEditActivity.class, select).setup().get();
        for (int i = 0; i < 1000 && edit.items.size() < 2; i++) {
            idle();
        }
        for (int i = 0; i < edit.items.size(); i++) {
            if (edit.items.get(i).mGid == BOOK) {
                edit.container.getChildAt(i).performClick();
            }
        }
        View root = (View) edit.container.getParent().getParent();
        ((ViewGroup) ((ViewGroup) root).getChildAt(2)).getChildAt(0).performClick();
        for (int i = 0; i < 1000 && !edit.isFinishing(); i++) {
            idle();
        }
        assertEquals(String.valueOf(BOOK), NovelShelfGroupDao.getInstance().getGroupByGroupId(group.groupId).gidList);
    }

    @Test
    public void addedBookWhoseIdIsPartOfAHeldIdJoinsTheGroup() {
        NovelShelfGroup group = new NovelShelfGroup();
        group.groupId = "series";
        group.groupName = "Series";
        group.gidList = "41000021";
        NovelShelfGroupDao.getInstance().addNewGroup(group);
        ShelfGroupManager.getInstance().addBooks(group.groupId, new ArrayList<>(Collections.singletonList("4100002")));
        assertEquals("41000021;4100002", NovelShelfGroupDao.getInstance().getGroupByGroupId(group.groupId).gidList);
    }

    @Test
    public void recommendWithAPiratedShelfBookOpensNoLogin() {
        // A shelf book read from a pirated source.
        ShelfManager.gidSet = new HashSet<>(Collections.singletonList(4100099L));
        NovelPrefs.putBookType("4100099", "pirated");
        NovelShelfGroupEditActivity edit = Robolectric.buildActivity(NovelShelfGroupEditActivity.class).setup().get();
        new RecommendClickListener(edit).onClick(null);
        assertNull(shadowOf(edit).getNextStartedActivity());
        ShelfManager.gidSet = null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
