package com.hz.wzsdk.core.entity.realname;

import java.io.Serializable;

/**
 * The real name and ID card number bound to the user's WeChat account.
 */
public class WxRealNameBean implements Serializable {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
