// Stand-in for the Baidu location SDK's native bridge (com.baidu.location); not served by Maven Central.
// The native library is not here, so no key is given (null); callers then stay not ready.
package com.baidu.location;

public class Jni {
    public static String SiZbĐSiZbۇĐ() {
        return null;
    }
}
