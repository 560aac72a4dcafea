package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;
import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;

/**
 * The chapter's comments in the reader: the comment entry under an unowned chapter's preview
 * loads the chapter's comment count from the novel backend stand-in (variouscommentslist), and a
 * tap opens the chapter's comment list page.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderChapterCommentsTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        ReaderHolder.presenter = null;
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chapterCommentEntryShowsTheCountAndOpensTheList() throws Exception {
        // Two other readers left comments at the end of "Oil and Salt", one on the book.
        postComment("41000013", "Wen", "The oil smoke detail is lovely.");
        postComment("41000013", "Ada", "Mara learns fast.");
        postComment("", "Ada", "A quiet book.");

        Application app = RuntimeEnvironment.getApplication();
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000013", 2,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(FBReader.class, started).setup().get();

        NovelPayPreviewCommentView entry = null;
        for (int i = 0; i < 1500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            NovelPayPreviewTextView preview = reader.getWindow().getDecorView().findViewById(R.id.pay_preview_content);
            entry = preview == null ? null : preview.commentView;
            if (entry != null && entry.commentCountView != null
                    && "本章评论·2".contentEquals(entry.commentCountView.getText())) {
                break;
            }
        }
        assertNotNull(entry);
        assertEquals("本章评论·2", entry.commentCountView.getText().toString());

        // A tap opens the chapter's comment list the server named.
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertNotNull(list);
        String url = String.valueOf(list.getData());
        assertTrue(url, url.endsWith("/boxnovel/comments?gid=4100001&cid=41000013"));
    }

    /** Another reader's comment through the server's comment action (subType 1). */
    static void postComment(String cid, String name, String text) throws Exception {
        JSONObject data = new JSONObject().put("gid", "4100001").put("subType", 1).put("cid", cid)
                .put("uname", name).put("content", text);
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:18081/searchbox?action=novel&type=comment&uid=" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(data.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
