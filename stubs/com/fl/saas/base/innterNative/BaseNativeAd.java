// Stand-in for BaseNativeAd of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.base.innterNative;

/** A loaded native ad. */
public class BaseNativeAd {
}
