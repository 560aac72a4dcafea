package com.hz.wzsdk.core.entity.stat;

import java.io.Serializable;

/**
 * One game step report: which ad, which step, where it was shown, and the error of a failure.
 */
public class GameStats implements Serializable {
    private String adId;
    private String opt;
    private String loc;
    private String errorMsg;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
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

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
