/*
 * Holds eight public string constants, each built once at class initialization by joining pieces
 * through StringDecoder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.date;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

public final class Constants {
    /**
     * Each value comes from a method call rather than a literal, so none is a compile-time
     * constant and none is inlined into calling classes.
     */
    public static final String KEY_1=StringDecoder.joiner("",
            "");
    public static final String KEY_2=StringDecoder.joiner("",
            "");
    public static final String KEY_3=StringDecoder.joiner("",
            "");
    public static final String KEY_4=StringDecoder.joiner("",
            "");
   public static final String KEY_5=StringDecoder.joiner("",
            "");
    public static final String KEY_6=StringDecoder.joiner("",
            "");
    public static final String KEY_7=StringDecoder.joiner("",
            "");
   public static final String KEY_8=StringDecoder.joiner("",
            "");

}
