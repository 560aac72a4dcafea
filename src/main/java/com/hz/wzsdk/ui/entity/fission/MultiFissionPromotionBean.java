/*
 * Holds nine values about an invited member, with ids, counts and level as ints and names and
 * avatars as strings, each with a getter and setter and no logic. Unset ints read 0 and unset
 * strings read null. It implements Serializable without a serialVersionUID.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionPromotionBean implements Serializable {

    /**
     * An int, whereas member ids in the other beans here are strings, so comparing them needs
     * Integer.parseInt or String.valueOf; a value above 2147483647 cannot be held.
     */
    private int inviteMemberId;
    private String identityAvatar;
    private int directNum;
    private String inviteMemberNickName;
    /**
     * Not checked against todayPromotionNum; any pair, such as 5 and 3, is stored as given.
     */
    private int promotionNum;
    private String inviteMemberAvatar;
    /**
     * The level code and its name are separate fields; setting one leaves the other unchanged.
     */
    private int inviteMemberIdLevel;
    private String inviteMemberIdLevelName;
    private int todayPromotionNum;

    public int getInviteMemberId() {
        return inviteMemberId;
    }

    public void setInviteMemberId(int inviteMemberId) {
        this.inviteMemberId = inviteMemberId;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public void setIdentityAvatar(String identityAvatar) {
        this.identityAvatar = identityAvatar;
    }

    public int getDirectNum() {
        return directNum;
    }

    public void setDirectNum(int directNum) {
        this.directNum = directNum;
    }

    public String getInviteMemberNickName() {
        return inviteMemberNickName;
    }

    public void setInviteMemberNickName(String inviteMemberNickName) {
        this.inviteMemberNickName = inviteMemberNickName;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public String getInviteMemberAvatar() {
        return inviteMemberAvatar;
    }

    public void setInviteMemberAvatar(String inviteMemberAvatar) {
        this.inviteMemberAvatar = inviteMemberAvatar;
    }

    public int getInviteMemberIdLevel() {
        return inviteMemberIdLevel;
    }

    public void setInviteMemberIdLevel(int inviteMemberIdLevel) {
        this.inviteMemberIdLevel = inviteMemberIdLevel;
    }

    public String getInviteMemberIdLevelName() {
        return inviteMemberIdLevelName;
    }

    public void setInviteMemberIdLevelName(String inviteMemberIdLevelName) {
        this.inviteMemberIdLevelName = inviteMemberIdLevelName;
    }

    public int getTodayPromotionNum() {
        return todayPromotionNum;
    }

    public void setTodayPromotionNum(int todayPromotionNum) {
        this.todayPromotionNum = todayPromotionNum;
    }
}
