// Stand-in for RecyclerMixAdLoader of the Meishu ad SDK (not served by Maven Central).
package com.meishu.sdk.core.ad.recycler;

/** Loads feed ads. */
public class RecyclerMixAdLoader {
}
