package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * The reader menu's comment item (the host's menu model) opens the open book's web comment page
 * on the novel pages' host, which lists the book's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderMenuCommentTest {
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
    public void theMenusCommentItemOpensTheCommentPage() throws Exception {
        // Another reader left a comment on the book.
        FBReaderChapterCommentsTest.postComment("", "Ada", "A quiet book.");
        Application app = RuntimeEnvironment.getApplication();
        ReaderPresenter presenter = FBReaderTurnPageTest.openBook();
        FBReaderTurnPageTest.waitFor(presenter, 0, "Mara reached the harbour");
        View page = ReaderHelper.getReaderWidget();
        FBReaderTurnPageTest.tap(page, page.getWidth() / 2, page.getHeight() / 2);
        ArrayList<View> items = new ArrayList<>();
        ReaderHelper.getMenuController().mainMenu.findViewsWithText(items, app.getString(R.string.novel_comment),
                View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DiscoveryNovelWebCommentActivity.class.getName(), started.getComponent().getClassName());
        DiscoveryNovelWebCommentActivity comments = Robolectric.buildActivity(DiscoveryNovelWebCommentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(comments.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18081/boxnovel/comments?gid=4100001", url);
        try (InputStream in = new URL(url).openStream()) {
            String shown = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(shown, shown.contains("Comments on The Lantern Keeper"));
            assertTrue(shown, shown.contains("<b>Ada</b>: A quiet book."));
        }
    }
}
