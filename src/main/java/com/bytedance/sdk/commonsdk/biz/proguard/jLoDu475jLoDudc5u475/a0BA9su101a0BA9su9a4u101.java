package com.bytedance.sdk.commonsdk.biz.proguard.jLoDu475jLoDudc5u475;

/**
 * Hook the update dialog calls while it binds the version data. Its only caller passes nothing
 * and ignores the result, and no other code names this class, so it has no effect here.
 */
public final class a0BA9su101a0BA9su9a4u101 {

    private a0BA9su101a0BA9su9a4u101() {
    }

    public static void ICtYCnĔICtYCnǜĔ() {
    }
}
