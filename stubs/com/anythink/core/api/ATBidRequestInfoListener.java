// Stand-in for ATBidRequestInfoListener of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public interface ATBidRequestInfoListener {
}
