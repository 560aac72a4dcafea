/*
 * Activity that refreshes the shared AppStateHelper before its host setup runs, and only once the
 * app context is ready.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.HostActivity;

public class ConfigActivity extends HostActivity {

    public boolean checkAppReady(){
        return AppStateHelper.getInstance().isAppContextReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The refresh comes before super.onCreate, so it takes place before the host's onCreate
        // logic runs.
        if (checkAppReady()){
            AppStateHelper.getInstance().refresh();
        }
        super.onCreate(savedInstanceState);
    }
}
