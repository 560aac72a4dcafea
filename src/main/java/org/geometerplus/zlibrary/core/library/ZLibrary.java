package org.geometerplus.zlibrary.core.library;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;

/**
 * The reader engine's library: one instance per process, set up by the reader host, which the
 * engine's code reaches through Instance().
 */
public abstract class ZLibrary {
    private static ZLibrary ourImplementation;
    private final StringOption orientationOption = new StringOption("LookNFeel", "Orientation", "system");

    public static ZLibrary Instance() {
        return ourImplementation;
    }

    protected ZLibrary() {
        ourImplementation = this;
    }

    /** The screen orientation the reader keeps: "system", "portrait" or "landscape". */
    public StringOption getOrientationOption() {
        return orientationOption;
    }

    public abstract int getDimensionPixelSize(int id);

    public abstract String getResourceString(int id);

    public abstract int getDisplayDPI();

    public abstract int getPixelWidth();

    public abstract int getPixelHeight();

    /** The time of day the page footer shows, as "HH:mm". */
    public String getCurrentTimeString() {
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(new java.util.Date());
    }
}
