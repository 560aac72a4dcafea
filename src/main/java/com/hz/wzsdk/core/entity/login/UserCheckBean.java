package com.hz.wzsdk.core.entity.login;

import java.io.Serializable;

/**
 * The account check: the session token and whether phone and WeChat are bound (1 = bound).
 */
public class UserCheckBean implements Serializable {
    private String hzToken;
    private int mobileBind;
    private int wxBind;

    public String getHzToken() {
        return hzToken;
    }

    public void setHzToken(String hzToken) {
        this.hzToken = hzToken;
    }

    public int getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }
}
