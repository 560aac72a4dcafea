package com.hz.wzsdk.core.entity.stat;

import java.io.Serializable;

/**
 * One app step report: which app, which step, where, how many times, and a failure's error.
 */
public class AppPutStat implements Serializable {
    private String targetAppId;
    private String opt;
    private String loc;
    private int count;
    private String errorMsg;

    public String getTargetAppId() {
        return targetAppId;
    }

    public void setTargetAppId(String targetAppId) {
        this.targetAppId = targetAppId;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
