package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.reader.controller.ReaderPresenter;
import novel.download.status.DownloadStatus;
import novelserver.NovelServer;

/**
 * A book whose chapters the download list has downloaded opens in the reader on its first chapter
 * (a downloaded chapter is not refused as blocked content).
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderDownloadedBookTest {
    private static final long BOOK = 4100001L;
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

    private static void waitFor(BooleanSupplier done) throws Exception {
        boolean ok = false;
        for (int i = 0; i < 2000 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    @Test
    public void downloadedBookOpensOnItsFirstChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader owns the two paid chapters, so the list downloads the whole book for free.
        server.state.user("anonymous").bought.add(BOOK + ":41000013");
        server.state.user("anonymous").bought.add(BOOK + ":41000014");
        NovelDownloadListActivity.start(app, String.valueOf(BOOK), "detail");
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup().get();
        String free = app.getString(R.string.novel_download_list_vip_btn_free_download);
        waitFor(() -> free.contentEquals(list.submitButton.getText()));
        list.submitButton.performClick();
        waitFor(() -> !NovelDownloadDataManager.hasCurrentBook() && list.downloadStatus == DownloadStatus.STATUS_DOWNLOADED);
        assertTrue(NovelDownloadDataManager.isChapterDownloaded(String.valueOf(BOOK), "41000011"));

        JSONObject param = new JSONObject();
        param.put("gid", String.valueOf(BOOK));
        param.put("name", "The Lantern Keeper");
        param.put("author", "Lin Haoran");
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(FBReader.class, started).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        String[] text = new String[1];
        waitFor(() -> (text[0] = chapterText(presenter)) != null);
        assertTrue(text[0], text[0].contains("Mara reached the harbour as the last fishing boats came in"));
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
