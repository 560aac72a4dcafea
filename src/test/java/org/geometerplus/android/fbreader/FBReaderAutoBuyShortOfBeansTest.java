package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;
import novelserver.State;

/**
 * Auto-buy with too few beans: the locked chapter is not bought, it stays a preview, and its pay
 * preview's button asks for a recharge instead of paying. The reader keeps static state, so this
 * case has a class (and a JVM) of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderAutoBuyShortOfBeansTest {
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
    public void theChapterStaysLockedAndThePanelAsksForARecharge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Auto-buy is on for the book (as a purchase with the auto-buy box checked leaves it), and
        // 8 beans are left: too few for the fourth chapter ("The Night the Fleet Was Late", 15).
        State.User user = server.state.user("anonymous");
        user.autoBuy.add(4100001L);
        user.beans = 8;
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000014", 3,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(FBReader.class, started).setup().get();

        // The chapter opens on its pay preview (its first lines), whose button asks for a
        // recharge; nothing is bought.
        String recharge = app.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter);
        TextView pay = null;
        for (int i = 0; i < 1500 && (pay == null || !recharge.contentEquals(pay.getText())); i++) {
            idle();
            pay = reader.getWindow().getDecorView().findViewById(R.id.bt_pay_submit);
        }
        assertNotNull(pay);
        assertEquals(recharge, pay.getText().toString());
        NovelPayPreviewTextView preview = reader.getWindow().getDecorView().findViewById(R.id.pay_preview_content);
        assertTrue(String.valueOf(preview.text), String.valueOf(preview.text).contains("A storm came from the south"));
        assertFalse(user.bought.contains("4100001:41000014"));
        assertEquals(8, user.beans);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
