package com.hz.wzsdk.ui.entity.mine;

import java.io.Serializable;

/**
 * The phone bound to the WeChat account being unbound: the full number for the SMS check and the
 * masked one to show.
 */
public class WechatPhoneBean implements Serializable {
    private String mobile;
    private String mobileDesensitize;

    public String getMobile() {
        return mobile;
    }

    public String getMobileDesensitize() {
        return mobileDesensitize;
    }
}
