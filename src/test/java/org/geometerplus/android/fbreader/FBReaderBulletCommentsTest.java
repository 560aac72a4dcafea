package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.reader.controller.ReaderPresenter;
import novelserver.NovelServer;

/**
 * Bullet comments on the page: a chapter whose answer from the novel backend stand-in turns bullet
 * comments on (its books file gives it readers' comments) shows its comments flying over its page
 * once the reader has opened it, the user's switch being on as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderBulletCommentsTest {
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
    public void aChapterWithBulletsShowsThemOnItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject param = new JSONObject();
        param.put("gid", "4100002");
        param.put("name", "Paper Cranes for the Station Master");
        param.put("author", "Zhou Yiming");
        param.put("free", "0");
        assertTrue(NovelHijackHandler.openReader(app, param.toString()));
        Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        FBReaderTurnPageTest.waitFor(presenter, 0, "The 21:40 local had two carriages");
        // The screen draws its page until the chapter's two comments (books.txt) fly over it (frames
        // run only as the clock is moved, so a bullet's one-second flight outlasts a look).
        ShadowChoreographer.setPaused(true);
        ZLAndroidWidget widget = FBReader.mDnJ9ƴmDnJ9ثƴ(ReaderHelper.getFBReader());
        Canvas screen = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        String[] comments = {"Who is the woman in the grey coat?", "I would keep every crane too."};
        View screenRoot = ReaderHelper.getFBReader().getWindow().getDecorView();
        for (int i = 0; i < 1500 && (findText(screenRoot, comments[0]) == null || findText(screenRoot, comments[1]) == null); i++) {
            widget.draw(screen);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        for (String comment : comments) {
            TextView bullet = findText(screenRoot, comment);
            assertNotNull("no bullet: " + comment, bullet);
            assertTrue(bullet.isShown());
        }
    }

    /** The text view under view showing text, or null. */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
