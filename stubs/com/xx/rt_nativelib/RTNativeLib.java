// Stand-in for a native memory-check library (com.xx.rt_nativelib); not served by Maven Central.
// Its native code is not here, so no anonymous executable memory is found in any range (0).
package com.xx.rt_nativelib;

public class RTNativeLib {
    public static int detectAnonMem(long start, long end) {
        return 0;
    }
}
