// Stand-in for SplashAD of the Tencent GDT ad SDK (not served by Maven Central).
package com.qq.e.ads.splash;

/** A splash ad; the stand-in's carry no network or price. */
public class SplashAD {
    public String getAdNetWorkName() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }
}
