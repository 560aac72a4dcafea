package com.bytedance.sdk.commonsdk.biz.proguard.novelunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.BrowserTab;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * A host opening a book it was offered through StatsFacade: the novel scheme's open link shows the
 * novel home's shelf first, then the reader opens on the book.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelSchemeHomeTabTest {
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
    public void mediaBookOpensShelfThenReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<HistoryRecord> offered = new ArrayList<>();
        StatsFacade.saveResponse(app, "media_recommend", data -> offered.addAll(data), 1);
        for (int i = 0; i < 500 && offered.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HistoryRecord record = offered.get(0);

        StatsFacade.fetchMediaData(app, record, "media_recommend");
        shadowOf(Looper.getMainLooper()).idle();

        // The latest start comes first: the reader on the book, over the home started before it on its shelf.
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(String.valueOf(record.getGid()), ((BookInfo) reader.getSerializableExtra("book_info")).gid);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1000 + NovelHomeActivity.HomeTab.BOOKSHELF.ordinal(), home.getIntExtra("tab", -1));
        assertEquals("media_recommend", home.getStringExtra("fromaction"));
    }

    @Test
    public void unknownNovelActionAnswers302() {
        Application app = RuntimeEnvironment.getApplication();
        UriRequest request = new UriRequest(Uri.parse("baiduboxapp://novel/openShelfGroup?param=%7B%22tab%22%3A900%7D"), "inside");
        assertFalse(new BrowserTab().dispatch(app, request, null));
        assertEquals("302", request.result.optString("status"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
