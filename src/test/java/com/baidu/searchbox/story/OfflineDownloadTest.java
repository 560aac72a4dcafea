package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.TimeWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import novelsdk.core.story.download.NovelDownloadState;
import novelserver.Books;
import novelserver.NovelServer;

/**
 * Offline download of a book from the paid-download screen: its size dialog's confirm button
 * starts NovelDirectoryTask, the system download of the offline pack completes, and the owned
 * chapters land in the reader's offline path (<offline dir>/<shard>/<cid>.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {
    private static final long BOOK = 4100001L;
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        server = NovelServer.start(18081);
        // What NovelSdkInitializer.init does once a host (AppHost) is registered, which nothing in
        // the app does yet: the novel SDK's application context and the novel settings asset.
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
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void notLoggedInAnswerOpensTheLoginAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Type 0 starts no query; the size query's answer is status 200 (not logged in).
        Intent intent = new Intent(app, PayDownloadCoreStoryActivity.class).putExtra("MSG_TYPE_KEY", 0);
        PayDownloadCoreStoryActivity activity = Robolectric.buildActivity(PayDownloadCoreStoryActivity.class, intent).setup().get();
        activity.mHandler.obtainMessage(4, new TimeWindow(0, 0, 200, true)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReaderLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineDownloadWritesTheOwnedChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("gid", BOOK);
        Intent intent = new Intent(app, PayDownloadCoreStoryActivity.class).putExtra("key_novel_values", values);
        Robolectric.buildActivity(PayDownloadCoreStoryActivity.class, intent).setup();

        // The size query answers, and the offline dialog opens.
        final Intent[] dialogIntent = new Intent[1];
        waitFor(() -> (dialogIntent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BdDialog.class.getName(), dialogIntent[0].getComponent().getClassName());
        BdDialog dialog = Robolectric.buildActivity(BdDialog.class, dialogIntent[0]).setup().get();
        find(dialog.rootView, "马上离线").performClick();

        // The catalog answers and the pack's download is enqueued.
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        waitFor(() -> manager.getRequestCount() == 1);
        long id = -1;
        for (long i = 0; i < 10 && id < 0; i++) {
            if (manager.getRequest(i) != null) {
                id = i;
            }
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id));

        // The download: the server's answer for the request's url and headers, into its destination.
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (Pair<String, String> header : request.getRequestHeaders()) {
            conn.setRequestProperty(header.first, header.second);
        }
        byte[] body;
        try (InputStream in = conn.getInputStream()) {
            body = in.readAllBytes();
        }
        assertEquals(206, conn.getResponseCode());
        Files.write(new File(request.getDestination().getPath()).toPath(), body);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        // The run ends (the gid is released) once the pack is split into the offline files.
        waitFor(() -> {
            synchronized (NovelDownloadState.runningLock) {
                return !NovelDownloadState.runningTasks.contains(BOOK);
            }
        });
        // The free chapters (the anonymous user owns those) are there, the paid ones are not.
        String dir = NovelOfflineUtils.getOfflineDataPath(BOOK) + File.separator;
        Books.Book book = server.lib.book(BOOK);
        for (Books.Chapter c : book.chapters) {
            File file = new File(dir + NovelOfflineUtils.computeShardIndex(c.cid) + File.separator + c.cid + ".txt");
            if (c.isFree()) {
                assertTrue(file.exists());
                assertEquals(c.text(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                assertFalse(file.exists());
            }
        }
    }
}
