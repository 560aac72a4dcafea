/*
 * Integer codes for the device classes that XUIManager picks themes by.
 */
package com.hz.lib.xui;

public final class XUIConstants {

    public static final class ThemeType {
        public static final int PHONE = 1;
        public static final int TABLET_SMALL = 2;
        public static final int TABLET_BIG = 3;
    }
}
