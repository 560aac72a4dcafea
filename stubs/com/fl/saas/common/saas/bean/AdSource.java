// Stand-in for AdSource of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.common.saas.bean;

/** One network bidding for a placement. */
public class AdSource {
}
