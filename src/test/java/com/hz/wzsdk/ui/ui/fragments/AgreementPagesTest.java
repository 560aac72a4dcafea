package com.hz.wzsdk.ui.ui.fragments;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.await;
import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.my.MyFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * The web pages the earn screens' rows open: Settings' user agreement and privacy policy, Mine's
 * common questions; each opens in the in-app web page with the backend stand-in's page.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void settingsAgreementRowOpensTheUserAgreement() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-pages-1");
        SettingFragment settings = EarnPages.open(activity, "SETTING", "", SettingFragment.class);
        String page = pageOpenedBy(activity, settings.getView().findViewById(R.id.rl_agreement));
        assertTrue(page, page.startsWith("http://127.0.0.1:18080/page/agreement?"));
        assertTrue(fetch(page), fetch(page).contains("<h1>User agreement</h1>"));
    }

    @Test
    public void settingsPrivacyRowOpensThePrivacyPolicyNamingTheApp() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-pages-2");
        // the router ignores a repeat of a type within 300 ms of the clock, which each test
        // restarts: this test opens the settings another test opens, so it starts an hour later
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        SettingFragment settings = EarnPages.open(activity, "SETTING", "", SettingFragment.class);
        String page = pageOpenedBy(activity, settings.getView().findViewById(R.id.rl_privacy));
        assertTrue(page, page.startsWith("http://127.0.0.1:18080/page/privacy?name="));
        String app = activity.getString(activity.getApplicationInfo().labelRes);
        assertTrue(fetch(page), fetch(page).contains("<h1>Privacy policy</h1><p>" + app + " keeps"));
    }

    @Test
    public void mineCommonQuestionsRowOpensTheQuestions() throws Exception {
        WzFullActivity activity = EarnPages.startSignedIn(server, "dev-pages-3");
        // the main tabs hold a Mine page of their own: the one the route opens is the new one
        List<MyFragment> tabs = mine(activity.getSupportFragmentManager());
        QuickManager.INSTANCE.startWithAndroid(activity, "MINE");
        idle(20);
        List<MyFragment> opened = mine(activity.getSupportFragmentManager());
        opened.removeAll(tabs);
        assertEquals("MINE opened no Mine page", 1, opened.size());
        MyFragment mine = opened.get(0);
        String page = pageOpenedBy(activity, mine.getView().findViewById(R.id.rl_problem));
        assertTrue(page, page.startsWith("http://127.0.0.1:18080/page/faq?"));
        assertTrue(fetch(page), fetch(page).contains("<h1>Common questions</h1>"));
    }

    /** Taps the row and returns the address the web page it opened loads. */
    private static String pageOpenedBy(WzFullActivity activity, View row) throws InterruptedException {
        row.performClick();
        idle(20);
        WebViewFragment web = EarnPages.find(activity.getSupportFragmentManager(), WebViewFragment.class);
        assertNotNull("the row opened no web page", web);
        WebView view = web.getView().findViewById(com.hz.wzsdk.core.R.id.web_view);
        await(() -> view.getUrl() != null);
        return view.getUrl();
    }

    private static List<MyFragment> mine(FragmentManager fm) {
        List<MyFragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MyFragment) {
                out.add((MyFragment) f);
            }
            out.addAll(mine(f.getChildFragmentManager()));
        }
        return out;
    }

    private static String fetch(String page) throws Exception {
        try (InputStream in = new URL(page).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
