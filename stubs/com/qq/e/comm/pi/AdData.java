// Stand-in for AdData of the Tencent GDT ad SDK (not served by Maven Central).
package com.qq.e.comm.pi;

/** The data of one loaded ad; the stand-in's ads carry none and no price (-1). */
public class AdData {
    public int getAdPatternType() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }
}
