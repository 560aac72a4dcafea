package com.hz.wzsdk.core.entity.blackuser;

import java.io.Serializable;
import java.util.List;

/**
 * The user's white-list state: whether white-listed (1), whether all ads are limited, and the ad providers allowed.
 */
public class WhiteInfo implements Serializable {
    private int whiteInfo;
    private int limitAll;
    private List<String> providers;

    public int getWhiteInfo() {
        return whiteInfo;
    }

    public void setWhiteInfo(int whiteInfo) {
        this.whiteInfo = whiteInfo;
    }

    public int getLimitAll() {
        return limitAll;
    }

    public void setLimitAll(int limitAll) {
        this.limitAll = limitAll;
    }

    public List<String> getProviders() {
        return providers;
    }

    public void setProviders(List<String> providers) {
        this.providers = providers;
    }
}
