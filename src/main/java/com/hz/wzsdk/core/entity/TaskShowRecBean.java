/*
 * Carries an int isShowRec and a reason string through plain getters and setters, with no logic of
 * its own.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class TaskShowRecBean implements Serializable {
    private int isShowRec;
    private String reason;

    public int getIsShowRec() {
        return isShowRec;
    }

    public String getReason() {
        return reason;
    }

    public void setIsShowRec(int isShowRec) {
        this.isShowRec = isShowRec;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
