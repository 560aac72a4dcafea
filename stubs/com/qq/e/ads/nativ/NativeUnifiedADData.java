// Stand-in for NativeUnifiedADData of the Tencent GDT ad SDK (not served by Maven Central).
package com.qq.e.ads.nativ;

/** A self-rendered native ad's data; the stand-in's ads carry none. */
public class NativeUnifiedADData {
    public int getAdPatternType() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }
}
