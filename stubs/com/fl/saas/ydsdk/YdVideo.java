// Stand-in for YdVideo of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.ydsdk;

/** A rewarded video ad. */
public class YdVideo {
}
