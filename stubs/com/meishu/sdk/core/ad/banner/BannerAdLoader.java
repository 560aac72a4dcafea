// Stand-in for BannerAdLoader of the Meishu ad SDK (not served by Maven Central).
package com.meishu.sdk.core.ad.banner;

/** Loads banner ads. */
public class BannerAdLoader {
}
