// Stand-in for ATAdAppInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

/** The app an ad promotes; adapters subclass it. */
public abstract class ATAdAppInfo {
}
