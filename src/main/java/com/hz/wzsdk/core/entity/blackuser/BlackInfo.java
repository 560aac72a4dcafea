/*
 * Holds a set of integer flags, one for each action that can be restricted, such as withdrawal
 * review, the two withdrawal channels, rewards, login, ads and two prompts. It is a plain
 * serializable value with no logic. Every field starts at 0 and changes only through its setter.
 * Nothing here reads or combines the flags.
 */
package com.hz.wzsdk.core.entity.blackuser;

import java.io.Serializable;

/**
 * Uses default Java serialization, so adding, removing or retyping a field changes the computed
 * serial version and stops older serialized copies from loading.
 */
public class BlackInfo implements Serializable {
    private int wdCheck = 0;//提现审批
    private int banCmWd = 0;//拦截微信提现
    private int banMaWd = 0;//拦截支付宝提现
    private int banReward = 0;//拦截奖励
    private int banLogin = 0;//拦截登录
    private int banAd = 0;//拦截广告
    private int banInvite = 0;//拦截邀请提示
    private int banUserValue = 0;//拦截用户价值提示

    public int getBanAd() {
        return banAd;
    }

    public int getBanCmWd() {
        return banCmWd;
    }

    public int getBanInvite() {
        return banInvite;
    }

    public int getBanLogin() {
        return banLogin;
    }

    public int getBanMaWd() {
        return banMaWd;
    }

    public int getBanReward() {
        return banReward;
    }

    public int getBanUserValue() {
        return banUserValue;
    }

    public int getWdCheck() {
        return wdCheck;
    }

    public void setBanAd(int banAd) {
        this.banAd = banAd;
    }

    public void setBanCmWd(int banCmWd) {
        this.banCmWd = banCmWd;
    }

    public void setBanInvite(int banInvite) {
        this.banInvite = banInvite;
    }

    public void setBanLogin(int banLogin) {
        this.banLogin = banLogin;
    }

    public void setBanMaWd(int banMaWd) {
        this.banMaWd = banMaWd;
    }

    public void setBanReward(int banReward) {
        this.banReward = banReward;
    }

    public void setBanUserValue(int banUserValue) {
        this.banUserValue = banUserValue;
    }

    public void setWdCheck(int wdCheck) {
        this.wdCheck = wdCheck;
    }
}
