// Stand-in for JUnionError of the JUnion ad SDK (not served by Maven Central).
package com.junion.ad.error;

public class JUnionError {
    private final int code;
    private final String error;

    public JUnionError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public static JUnionError noPosId() {
        return new JUnionError(-1001, "ad position id is empty");
    }
}
