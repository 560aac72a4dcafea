package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

/**
 * A promoter's contact card: names, phone, QQ, WeChat, group QR code and pictures, as the server
 * sends them.
 */
public class MultiFissionContactBean implements Serializable {
    private String nickName;
    private String name;
    private String phone;
    private String qq;
    private String wechat;
    private String groupQrCode;
    private String avatar;
    private String identityAvatar;

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getGroupQrCode() {
        return groupQrCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }
}
