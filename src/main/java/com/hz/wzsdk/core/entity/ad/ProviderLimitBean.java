/*
 * Pairs an int limitAll with a list of provider strings; the getter and setter pass the list
 * reference through without copying or null checks.
 */
package com.hz.wzsdk.core.entity.ad;

import java.io.Serializable;
import java.util.List;

public class ProviderLimitBean implements Serializable {
    private int limitAll;
    private List<String> providers;

    public int getLimitAll() {
        return limitAll;
    }

    public List<String> getProviders() {
        return providers;
    }

    public void setLimitAll(int limitAll) {
        this.limitAll = limitAll;
    }

    public void setProviders(List<String> providers) {
        this.providers = providers;
    }
}
