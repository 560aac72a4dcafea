// Stand-in for AdPlace of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.common.saas.bean;

/** An ad placement of the app. */
public class AdPlace {
}
