package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskScheduler;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reader.controller.ReaderPresenter;
import book.data.load.info.type.Book2;
import novelserver.NovelServer;

/**
 * The novel scheme's openReader starts the reader on a book of the novel backend stand-in; the
 * reader loads the catalog and the first chapter from it into its page cache.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderOpenBookTest {
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        // The app registers itself as the novel SDK's host; a novel screen sets the SDK up this way.
        NovelSdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openReaderLoadsTheFirstChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", "4100001");
        param.put("name", "The Lantern Keeper");
        param.put("author", "Lin Haoran");
        param.put("free", "0");
        // The novel scheme's openReader action (NovelHelper.openNovel's scheme url).
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(FBReader.class, started).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        assertNotNull(presenter);
        assertEquals("4100001", presenter.currentBook.getNovelId());
        String text = null;
        for (int i = 0; i < 1000 && text == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            text = chapterText(presenter);
        }
        assertNotNull(text);
        assertTrue(text, text.contains("Mara reached the harbour as the last fishing boats came in"));
    }

    /** Chapters asked for at once while another still waits in the loader's queue are queued too, not lost. */
    @Test
    public void chaptersAskedForWhileOneWaitsAreQueued() {
        TaskScheduler loader = new TaskScheduler();
        loader.enqueue(0, "4100001", Book2.ONLINEIMMEDIATELY, chapterTask("4100001_1"), true);
        loader.enqueue(0, "4100001", Book2.ONLINEIMMEDIATELY, chapterTask("4100001_2"), true);
        assertEquals(2, loader.queue.queues.get(0).size());
    }

    private static ChapterCache chapterTask(String id) {
        return new ChapterCache(RuntimeEnvironment.getApplication(), id, null) {
            @Override
            public void reload() {
            }
        };
    }

    /** The first chapter's text as the page cache holds it (chapter 0, one chapter long), or null before it is in. */
    private static String chapterText(ReaderPresenter presenter) {
        ZLTextModel model = presenter.mTailPageView.pageModelCache.getModel(0, 1);
        if (model == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getParagraphsNumber(); i++) {
            text.append(model.getParagraphText(i)).append('\n');
        }
        return text.toString();
    }
}
