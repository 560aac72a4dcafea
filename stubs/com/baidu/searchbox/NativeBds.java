// Stand-in for the novel reader's native content library (com.baidu.searchbox.NativeBds, a JNI bridge);
// the native library is not here, so nothing is decrypted: dae1 gives null and callers take their
// failure path.
package com.baidu.searchbox;

public class NativeBds {
    public static byte[] dae1(String prefix, byte[] data) {
        return null;
    }
}
