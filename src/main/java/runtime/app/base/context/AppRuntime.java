package runtime.app.base.context;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * The application's context for code that runs outside an activity.
 */
public final class AppRuntime {
    private AppRuntime() {
    }

    public static Context getAppContext() {
        return AppHelper.getAppContext();
    }
}
