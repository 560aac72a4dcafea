// Stand-in for ATNetworkConfirmInfo of the TopOn (AnyThink) ad SDK (not served by Maven Central).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
