// Stand-in for the Baidu LBS auth SDK's per-app holder (the risk fingerprint reads its auth token).
// No Baidu auth server is reached here: the token is the one stored by an earlier auth, else empty.
package com.baidu.lbsapi.auth;

import android.content.Context;

public class pv4ItZu102pv4ItZu792u102 {

    private static pv4ItZu102pv4ItZu792u102 instance;

    private final Context context;

    private pv4ItZu102pv4ItZu792u102(Context context) {
        this.context = context;
    }

    public static synchronized pv4ItZu102pv4ItZu792u102 V3V1WĤV3V1WथĤ(Context context) {
        if (instance == null) {
            instance = new pv4ItZu102pv4ItZu792u102(context.getApplicationContext());
        }
        return instance;
    }

    /** The auth token of this app. */
    public String HgK2nĢHgK2nໜĢ() {
        return context.getSharedPreferences("lbs_auth", Context.MODE_PRIVATE).getString("token", "");
    }
}
