// Stand-in for the short-drama SDK's unlock type (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT
}
