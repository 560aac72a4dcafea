// Stand-in for CpuLpFontSize of the Baidu Mobads ad SDK (not served by Maven Central).
package com.baidu.mobads.sdk.api;

/** The font size of the content landing page. */
public enum CpuLpFontSize {
    REGULAR
}
