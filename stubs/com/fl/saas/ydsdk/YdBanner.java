// Stand-in for YdBanner of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.ydsdk;

/** A banner ad. */
public class YdBanner {
}
