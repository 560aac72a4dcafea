package com.hz.wzsdk.core.entity.login;

import java.io.Serializable;

/**
 * The result of a sign-in: the session token.
 */
public class UserInfo implements Serializable {
    private String hzToken;

    public String getHzToken() {
        return hzToken;
    }

    public void setHzToken(String hzToken) {
        this.hzToken = hzToken;
    }
}
