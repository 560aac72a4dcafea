package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.novelshelf.AdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import novelserver.NovelServer;

/** A non-member's shelf load brings the membership (VIP-discount) tip, shown as the shelf's dialog over the home. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfVipDiscountDialogTest {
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
    public void nonMembersShelfShowsTheVipDiscountDialog() throws Exception {
        BaseRequest.post(NovelHostConfig.getApiUrl() + "&type=syncshelf", Collections.singletonList(
                new NameValuePair<>("data", "{\"gids\":\"4100002_4100001\"}")));
        HzParameter.setPlatUid("reader-1");
        Application app = RuntimeEnvironment.getApplication();
        NovelHomeActivity.launch(app, "test", NovelHomeActivity.HomeTab.BOOKSHELF);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NovelHomeActivity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();

        AdReporter dialog = null;
        for (int i = 0; i < 1000 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getFragmentManager().getFragments()) {
                if (f instanceof AdReporter) {
                    dialog = (AdReporter) f;
                }
            }
        }
        assertNotNull(dialog);
        assertEquals("Membership", dialog.mCurrentRecord.title);
        assertEquals("Read the 2 books on your shelf with membership", dialog.mCurrentRecord.desc);
        assertEquals(2, dialog.mCurrentRecord.bookCount);
        assertEquals("Open membership", dialog.mCurrentBook.getText().toString());
        assertEquals(1, SharedPrefsProvider.getSharedPrefs("NOVEL_SP_BOOK_SHELF").getInt(NovelUtils.getDialogTimesKey(), 0));

        dialog.mCurrentBook.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
