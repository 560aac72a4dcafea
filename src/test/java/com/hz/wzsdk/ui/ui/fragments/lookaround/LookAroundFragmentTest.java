package com.hz.wzsdk.ui.ui.fragments.lookaround;

import static com.hz.wzsdk.ui.ui.fragments.EarnPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.activitys.WzFullActivity;
import com.hz.wzsdk.ui.ui.fragments.EarnPages;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/**
 * Look around (LOOK_AROUND, the app-list tab when the backend shows it): the backend's recommended
 * apps are listed; a row opens the app's detail (PRODUCT_DETAIL -> FloatDownLoadFragment), which
 * downloads the package the backend serves.
 */
@RunWith(RobolectricTestRunner.class)
public class LookAroundFragmentTest {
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
    public void listsTheAppsAndDownloadsTheOneOpened() throws Exception {
        // the backend's config shows the app list as a tab
        State.obj(State.obj(server.state.data, "dynamicConfig"), "appIn").put("isapplistshow", 1);
        // the user has granted the storage the download needs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getExternalStoragePermission(null));
        WzFullActivity activity = EarnPages.start();
        State.User user = EarnPages.signIn(server, "dev-apps-1");
        // the router shows the tab only once the app holds that config: fetch it now rather than
        // wait for the next poll when the start's fetch came too early or failed under load
        DynamicConfigManager.getInstance().fetchConfig(ok -> { });
        for (int i = 0; i < 400 && !appListShown(); i++) {
            idle(1);
        }
        // the home page picks its tabs when it is made: open it once the app holds the config
        activity = Robolectric.buildActivity(WzFullActivity.class).setup().get();
        QuickManager.INSTANCE.startWithAndroid(activity, "LOOK_AROUND");
        idle(20);
        LookAroundFragment page = EarnPages.find(activity.getSupportFragmentManager(), LookAroundFragment.class);
        assertNotNull("LOOK_AROUND showed no LookAroundFragment", page);
        RecyclerView list = page.getView().findViewById(R.id.crv_list);
        // the apps come from the backend on a worker thread
        EarnPages.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertEquals("Sample Notes", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());

        // the page closes itself once the download is whole (its onEvent): take it as it opens
        View[] opened = new View[1];
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                opened[0] = f instanceof FloatDownLoadFragment ? v : opened[0];
            }
        }, true);
        row.findViewById(R.id.tv_app_download).performClick();
        idle(60);
        assertNotNull("the row opened no FloatDownLoadFragment", opened[0]);
        TextView progress = opened[0].findViewById(R.id.tv_download_main_nowprogress);
        // the whole package arrived: the app reports the finished download to the backend and asks to install it
        Intent install = null;
        for (int i = 0; i < 400 && (install == null || !reported(user, PutStatOpt.DOWNLOAD_SUCCESS, "301")); i++) {
            idle(2);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : install;
        }
        assertTrue("no finished download of app 301 reported", reported(user, PutStatOpt.DOWNLOAD_SUCCESS, "301"));
        // the page followed the download to its end
        assertEquals("加载中100%", progress.getText().toString());
        assertNotNull("no install prompt", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private static boolean appListShown() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        return config != null && config.getAppIn() != null && config.getAppIn().getIsapplistshow() == 1;
    }

    private static boolean reported(State.User user, PutStatOpt opt, String appId) {
        for (Object o : server.state.events.getOrDefault(user.deviceId, new ArrayList<>())) {
            Map<?, ?> e = (Map<?, ?>) o;
            if (String.valueOf(opt.index).equals(e.get("appStat")) && appId.equals(e.get("targetAppId"))) {
                return true;
            }
        }
        return false;
    }
}
