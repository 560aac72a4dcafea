// Stand-in for GMAdmobNativeAdOptions of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2.slot;

/** Native ad options handed on to AdMob. */
public class GMAdmobNativeAdOptions {
}
