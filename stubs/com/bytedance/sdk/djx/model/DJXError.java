// Stand-in for the short-drama SDK's error (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public int code;
    public String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
