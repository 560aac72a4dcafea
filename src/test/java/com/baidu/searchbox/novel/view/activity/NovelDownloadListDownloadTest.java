package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import novel.download.status.DownloadStatus;
import novelserver.Books;
import novelserver.NovelServer;

/**
 * The download list's free-download button: the worker fetches the chosen chapters' text, files
 * each in the book's download folder, shows the progress and ends the download with every row
 * downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListDownloadTest {
    private static final long BOOK = 4100001L;
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        AppContext.init(RuntimeEnvironment.getApplication());
        HashMap<String, String> values = new HashMap<>();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("novel_config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
        }
        ConfigStore.values = values;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        boolean ok = false;
        for (int i = 0; i < 1500 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    @Test
    public void freeDownloadFilesEveryChosenChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader owns the two paid chapters, so the whole book downloads for free.
        server.state.user("anonymous").bought.add(BOOK + ":41000013");
        server.state.user("anonymous").bought.add(BOOK + ":41000014");
        NovelDownloadListActivity.start(app, String.valueOf(BOOK), "detail");
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup().get();

        // The catalog is listed, every chapter chosen, and the price answer offers the free download.
        String free = app.getString(R.string.novel_download_list_vip_btn_free_download);
        waitFor(() -> free.contentEquals(list.submitButton.getText()));
        assertEquals(4, NovelDownloadDataManager.pendingItems.size());
        list.submitButton.performClick();

        String dir = NovelOfflineUtils.getBookDirPath(BOOK) + File.separator;
        Books.Book book = server.lib.book(BOOK);
        waitFor(() -> !NovelDownloadDataManager.hasCurrentBook() && list.downloadStatus == DownloadStatus.STATUS_DOWNLOADED);
        for (Books.Chapter c : book.chapters) {
            File file = new File(dir + c.cid);
            assertTrue(file.exists());
            assertEquals(c.text(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        // The list shows the download done: full progress, every row downloaded, the cover gone.
        assertTrue(list.priceView.getText().toString(), list.priceView.getText().toString().contains("100%"));
        ParseState group = (ParseState) list.chapterAdapter.getItem(0);
        assertEquals(DownloadStatus.STATUS_DOWNLOADED, group.status);
        for (AbstractParseNode chapter : group.children) {
            assertEquals(DownloadStatus.STATUS_DOWNLOADED, chapter.status);
        }
        assertEquals(View.GONE, list.coverView.getVisibility());
        assertFalse(NovelDownloadDataManager.isCurrentBook(String.valueOf(BOOK)));
    }
}
