package org.geometerplus.zlibrary.core.library;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.sdE0Cu111sdE0Cudb8u111;

/**
 * The reader engine's library: one instance per process, set up by the reader host, which the
 * engine's code reaches through Instance().
 */
public abstract class ZLibrary {
    private static ZLibrary ourImplementation;
    private final sdE0Cu111sdE0Cudb8u111 orientationOption = new sdE0Cu111sdE0Cudb8u111("LookNFeel", "Orientation", "system");

    public static ZLibrary Instance() {
        return ourImplementation;
    }

    protected ZLibrary() {
        ourImplementation = this;
    }

    /** The screen orientation the reader keeps: "system", "portrait" or "landscape". */
    public sdE0Cu111sdE0Cudb8u111 getOrientationOption() {
        return orientationOption;
    }

    public abstract int getDimensionPixelSize(int id);
}
