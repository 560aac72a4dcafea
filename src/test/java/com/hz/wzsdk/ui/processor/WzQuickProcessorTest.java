package com.hz.wzsdk.ui.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.zalvifen.wzoltr.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * Routing by type string: the SDK start registers WzQuickProcessor (WzSDKInitProcessor from the
 * manifest), and a type opened through QuickManager lands as its fragment in WzFullActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WzQuickProcessorTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The launcher starts the SDK (App.initSdk) before it opens the main container. */
    @Before
    public void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        App.initSdk(app, new WZSDK.IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    @Test
    public void settingTypeOpensSettingFragmentInContainer() {
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idleFor(600);
        assertNull(find(activity.getSupportFragmentManager(), SettingFragment.class));

        QuickManager.INSTANCE.startWithAndroid(activity, "SETTING");
        idleFor(600);
        assertNotNull("SETTING opened no SettingFragment", find(activity.getSupportFragmentManager(), SettingFragment.class));
    }

    /** LaunchApi's NOVEL entry opens the novel home of the novel SDK the app carries. */
    @Test
    public void novelIndexOpensNovelHome() {
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idleFor(600);

        QuickManager.INSTANCE.startWithAndroid(activity, "NOVEL_INDEX");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unknownTypeOpensNothing() {
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idleFor(600);
        List<Fragment> before = all(activity.getSupportFragmentManager());

        QuickManager.INSTANCE.startWithAndroid(activity, "NO_SUCH_PAGE");
        idleFor(600);
        assertEquals(before, all(activity.getSupportFragmentManager()));
        assertNotNull(find(activity.getSupportFragmentManager(), MainFragment.class));
    }

    /** An app installed at an older version than the backend's opens its download page once. */
    @Test
    public void productNeedingUpdateOpensOneDownloadPage() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.example.steps";
        installed.versionCode = 20;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        WzFullActivity activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        idleFor(600);
        int[] opened = new int[1];
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                opened[0] += f instanceof FloatDownLoadFragment ? 1 : 0;
            }
        }, true);

        QuickManager.INSTANCE.startWithAndroid(activity, "PRODUCT_DETAIL", "302");
        // the app's detail comes from the backend on a worker thread
        for (int i = 0; i < 200 && opened[0] == 0; i++) {
            Thread.sleep(50);
            idleFor(100);
        }
        idleFor(600);
        assertEquals(1, opened[0]);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : all(fm)) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
