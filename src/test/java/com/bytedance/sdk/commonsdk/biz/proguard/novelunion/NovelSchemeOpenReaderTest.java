package com.bytedance.sdk.commonsdk.biz.proguard.novelunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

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
 * A novel scheme link ("baiduboxapp://novel/openReader?...&param={book}") opened through
 * NovelUnionHelper.openNovelUrl goes through the scheme router to the novel module, which starts
 * the reader on the link's book.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelSchemeOpenReaderTest {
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
    public void openReaderLinkStartsTheReaderOnTheBook() {
        Application app = RuntimeEnvironment.getApplication();
        String param = "{\"gid\":\"4100002\",\"name\":\"Paper Cranes for the Station Master\","
                + "\"author\":\"Zhou Yiming\",\"free\":\"0\"}";
        NovelUnionHelper.openNovelUrl(app,
                "baiduboxapp://novel/openReader?action=openReader&partner=novel&param=" + Uri.encode(param));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        BookInfo book = (BookInfo) started.getSerializableExtra("book_info");
        assertEquals("4100002", book.gid);
    }
}
