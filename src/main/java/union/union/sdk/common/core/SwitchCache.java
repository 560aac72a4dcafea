package union.union.sdk.common.core;

import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;

import java.util.HashMap;

/** The union SDK's switches sent with each request, and the dark-mode flag. */
public final class SwitchCache {

    /** The switches by name; made on first use and kept for the process. */
    public static HashMap<String, String> entries;

    private SwitchCache() {
    }

    /** "1" in night mode, else "0". */
    public static String isDark() {
        return NightModeHelper.isNightMode() ? "1" : "0";
    }
}
