package com.hz.wzsdk.core.entity.window;

import java.io.Serializable;

/**
 * The floating red-packet window's settings: it is shown only when showFlag is 1.
 */
public class SuspendInfo implements Serializable {
    private int showFlag;

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }
}
