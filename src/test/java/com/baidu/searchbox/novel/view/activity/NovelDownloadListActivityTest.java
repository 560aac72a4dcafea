package com.baidu.searchbox.novel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.connectivity.NetworkManagerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ParseState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import novelserver.NovelServer;

/**
 * The detail's download action (NovelCoreDownloadStoryReceiver) opens the book's download list,
 * which loads the book's catalog and lists its chapters as free, bought or priced.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelDownloadListActivityTest {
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
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    private static boolean registered(Application app, BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadActionListsTheBooksChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reader owns the book's last chapter; the third is still to pay for.
        server.state.user("anonymous").bought.add(BOOK + ":41000014");
        Intent action = new Intent().putExtra("gid", String.valueOf(BOOK)).putExtra("filename", "Book")
                .putExtra("free", "0").putExtra("key_random", NovelCoreDownloadStoryReceiver.randomKey);
        new NovelCoreDownloadStoryReceiver().onReceive(app, action);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelDownloadListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NovelDownloadListActivity> screen = Robolectric.buildActivity(NovelDownloadListActivity.class, intent).setup();
        NovelDownloadListActivity list = screen.get();
        assertEquals(String.valueOf(BOOK), list.getBookId());
        BroadcastReceiver receiver = NetworkManagerHolder.instance.receiver;
        assertTrue(registered(app, receiver));
        assertTrue(NetworkManagerHolder.instance.getListeners().contains(list));

        // The catalog answers: one group of the four chapters (and the footer), the shimmer gone.
        waitFor(() -> list.chapterAdapter.getItemCount() == 2);
        assertEquals(View.GONE, list.shimmerView.getVisibility());
        ParseState group = (ParseState) list.chapterAdapter.getItem(0);
        assertEquals(4, group.children.size());
        int[] ends = {1, 1, 3, 4};
        for (int i = 0; i < 4; i++) {
            AbstractParseNode chapter = group.children.get(i);
            assertEquals(i, chapter.index);
            assertEquals("4100001" + (i + 1), chapter.name);
            assertEquals(ends[i], chapter.end);
        }
        assertEquals("Oil and Salt", group.children.get(2).prefix);
        assertEquals(12, group.children.get(2).price);
        // Every chapter is chosen; the price answer gives the unbought chapter's price.
        waitFor(() -> list.priceView.getText().toString().contains("12 beans"));

        // Leaving the list unregisters it from connectivity changes.
        screen.destroy();
        assertFalse(NetworkManagerHolder.instance.getListeners().contains(list));
        assertFalse(registered(app, receiver));
    }
}
