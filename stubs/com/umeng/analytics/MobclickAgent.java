// Stand-in for the Umeng analytics SDK's MobclickAgent; not served by Maven Central. Keeps the signed-in id locally.
package com.umeng.analytics;

public class MobclickAgent {
    private static String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public static String getProfileId() {
        return profileId;
    }
}
