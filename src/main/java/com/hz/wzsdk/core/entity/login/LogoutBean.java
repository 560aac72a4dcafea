package com.hz.wzsdk.core.entity.login;

import java.io.Serializable;

/**
 * The result of a logout or account switch: the new session token.
 */
public class LogoutBean implements Serializable {
    private String hzToken;

    public String getHzToken() {
        return hzToken;
    }

    public void setHzToken(String hzToken) {
        this.hzToken = hzToken;
    }
}
