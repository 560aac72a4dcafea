package com.baidu.searchbox.discovery.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.BuyFreeAdAuthDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderAdConfig;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import novelserver.NovelServer;

/**
 * The reading page's ad-free offer: the guide screen NovelGuideUtils opens shows the ad-free
 * purchase dialog; buying closes the offer and its screen, and ad-free stays off (nothing pays).
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFloatGuideAdFreeOfferTest {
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
    public void theOfferShowsAndBuyingClosesItWithoutAdFree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Activity.class).setup();
        NovelGuideUtils.showBuyFreeAdAuthDialog();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = guide.getFragmentManager().findFragmentByTag("buy_free_ad_auth_dlg");
        assertTrue(shown instanceof BuyFreeAdAuthDialog);
        BuyFreeAdAuthDialog dialog = (BuyFreeAdAuthDialog) shown;
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(guide.isFinishing());
        // No ad-free time is left, so the dialog offers the plain purchase.
        assertEquals(app.getString(R.string.novel_buy_free_ad_auth_dialog_btn), dialog.buyButton.getText().toString());
        assertEquals(app.getString(R.string.novel_buy_free_ad_auth_dialog_btn_desc),
                ((TextView) dialog.getDialog().findViewById(R.id.tv_buy_desc)).getText().toString());

        dialog.buyButton.performClick();
        for (int i = 0; i < 2000 && !guide.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(guide.isFinishing());
        assertFalse(dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertFalse(ReaderAdConfig.isAdFreeEnabled());
    }
}
