// Stand-in for YdSpread of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.ydsdk;

/** A splash ad. */
public class YdSpread {
}
