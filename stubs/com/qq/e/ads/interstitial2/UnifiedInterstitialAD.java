// Stand-in for UnifiedInterstitialAD of the Tencent GDT ad SDK (not served by Maven Central).
package com.qq.e.ads.interstitial2;

/** An interstitial ad; the stand-in's carry no network or price (-1). */
public class UnifiedInterstitialAD {
    public String getAdNetWorkName() {
        return null;
    }

    public int getAdPatternType() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getECPM() {
        return -1;
    }
}
