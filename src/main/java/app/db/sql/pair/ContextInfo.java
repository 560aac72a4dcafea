package app.db.sql.pair;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen of the device as "widthxheight" pixels, a part of the risk fingerprint.
 */
public final class ContextInfo {

    public static String getInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
