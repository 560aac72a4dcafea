package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.model.BookInfo;
import novelserver.NovelServer;
import novelserver.State;

/**
 * Too few beans for a chapter: the pay preview's button opens the half-screen buy panel with the
 * recharge packs for the beans still needed; buying a pack goes to the payment service, which
 * leaves it unpaid, so the panel reports the purchase failed and nothing is credited or bought.
 */
@RunWith(RobolectricTestRunner.class)
public class FBReaderHalfBuyPanelTest {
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
    public void theHalfBuyPanelOffersPacksAndItsPurchaseStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 5 beans left: 7 short of the third chapter ("Oil and Salt", 12 beans).
        State.User user = server.state.user("anonymous");
        user.beans = 5;
        BookInfo book = new BookInfo("4100001", "The Lantern Keeper", BookInfo.TYPE_ONLINE, "41000013", 2,
                ShiftPageModelCache.createPosition(0, 0, 0), -1f, null, null);
        book.free = "0";
        ReaderSession.get(app).loadBook(app, book, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(FBReader.class, started).setup().get();

        View pay = null;
        for (int i = 0; i < 2000 && pay == null; i++) {
            idle();
            pay = reader.getWindow().getDecorView().findViewById(R.id.bt_pay_submit);
        }
        assertNotNull(pay);
        pay.performClick();

        // The half-buy panel shows the packs the backend offers for the 7 beans short.
        View panel = null;
        TextView cell0 = null;
        for (int i = 0; i < 2000 && (cell0 == null || !"100 beans".contentEquals(cell0.getText())); i++) {
            idle();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            panel = popup == null ? null : popup.getContentView().findViewById(R.id.half_buy_view);
            cell0 = panel == null ? null : panel.findViewById(R.id.tv_half_buy_cell_0_text);
        }
        assertNotNull(cell0);
        assertEquals("100 beans", cell0.getText().toString());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Short of 7 beans",
                ((TextView) panel.findViewById(R.id.tv_half_buy_top_operation)).getText().toString());
        assertEquals("1200 beans",
                ((TextView) panel.findViewById(R.id.tv_half_buy_cell_3_text)).getText().toString());

        // Buying the 300-bean pack: the payment service leaves it unpaid.
        panel.findViewById(R.id.rl_half_buy_cell_1).performClick();
        panel.findViewById(R.id.bt_pay_submit).performClick();
        String failed = app.getString(R.string.novel_pay_preview_buy_failed);
        for (int i = 0; i < 2000 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(5, user.beans);
        assertFalse(user.bought.contains("4100001:41000013"));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
