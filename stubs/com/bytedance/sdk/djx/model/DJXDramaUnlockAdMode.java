// Stand-in for the short-drama SDK's unlock-ad mode (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
