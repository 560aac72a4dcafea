package com.bytedance.sdk.commonsdk.biz.proguard.TsXeu652TsXeua8fu652;

/**
 * A process-wide reader flag: the reader presenter's HAPd9d answers with it. Nothing in the tree
 * sets it yet, so it stays false until a caller does.
 */
public class wPJoju14cwPJoju7a9u14c {
    public static boolean SiZbĐSiZbۇĐ;
}
