// Stand-in for BaseAd of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

/** Base of every ad object an adapter hands back to the SDK. */
public abstract class BaseAd {
}
