/*
 * Holds one response of invite records: totals plus five lists of InviteRecordListItemBean (all,
 * newer, newerActivity, newerReward, older). Through PagingBean it exposes a single list via
 * getList, which picks one of those lists by selectType, so setSelectType has to run before
 * getList to switch the group shown. The getters for all, newer and older replace a null field
 * with a stored empty list. newerActivity and newerReward are returned as stored and can be null.
 */
package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteRecordListBean implements Serializable, PagingBean<InviteRecordListBean.InviteRecordListItemBean> {

    private List<InviteRecordListItemBean> all; // 全部好友

    /*** 邀请总人数 */
    private int inviteNum;
    private List<InviteRecordListItemBean> newer; // 新人好友

    /*** 免费挂机奖励 */
    private List<InviteRecordListItemBean> newerActivity;

    /*** 现金奖励 */
    private List<InviteRecordListItemBean> newerReward;
    /*** 剩余奖励 */
    private float remainAmount;
    /*** 获得奖励 */
    private float rewardAmount;
    /**
     * Defaults to 0, so getList returns the all list until setSelectType is called.
     */
    private int selectType = 0; // 0-全部 1-免费挂机奖励 2-现金奖励 3-老人好友
    private List<InviteRecordListItemBean> older; // 老人好友

    /**
     * Creates and stores an empty list on first call, so repeated calls return the same list and
     * items added to it stay in this bean.
     */
    public List<InviteRecordListItemBean> getAll() {
        if(all == null) {
            all = new ArrayList<>();
        }
        return all;
    }

    /**
     * Tests selectType against 1, 2 and 3 in turn and falls back to getAll for anything else. For
     * example, selectType 2 returns getNewerReward(), while 0, 4 or -1 all return the all list.
     * For 1 and 2 the result can be null, because those getters do no lazy creation.
     */
    @Override
    public List<InviteRecordListItemBean> getList() {
        if (selectType == 1) return getNewerActivity();
        if (selectType == 2) return getNewerReward();
        if (selectType == 3) return getOlder();
        return getAll();
    }

    /**
     * No selectType value in getList maps to this list, so it is reachable only through this
     * getter.
     */
    public List<InviteRecordListItemBean> getNewer() {
        if(newer == null) {
            newer = new ArrayList<>();
        }
        return newer;
    }

    public List<InviteRecordListItemBean> getOlder() {
        if(older == null) {
            older = new ArrayList<>();
        }
        return older;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    /**
     * Returns the field as stored, so it is null when setNewerActivity was never called.
     * getNewerReward behaves the same way.
     */
    public List<InviteRecordListItemBean> getNewerActivity() {
        return newerActivity;
    }

    public List<InviteRecordListItemBean> getNewerReward() {
        return newerReward;
    }

    public float getRemainAmount() {
        return remainAmount;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setAll(List<InviteRecordListItemBean> all) {
        this.all = all;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setNewer(List<InviteRecordListItemBean> newer) {
        this.newer = newer;
    }

    public void setNewerActivity(List<InviteRecordListItemBean> newerActivity) {
        this.newerActivity = newerActivity;
    }

    public void setNewerReward(List<InviteRecordListItemBean> newerReward) {
        this.newerReward = newerReward;
    }

    public void setOlder(List<InviteRecordListItemBean> older) {
        this.older = older;
    }

    public void setRemainAmount(float remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * Takes any int. Any value other than 1, 2 and 3 makes getList return the all list.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Non-static inner class, so each record is tied to an enclosing InviteRecordListBean instance
     * and cannot be created without one.
     */
    public class InviteRecordListItemBean extends AdAdapterBean {
        private String avatarUrl;
        private int currencyType;
        private String deviceId;

        private String id;
        private String memberId;
        private String name;
        private String showTotalReward;

        /**
         * Set independently of showTotalReward. Nothing here formats the float into that string or
         * keeps the two in step.
         */
        private float totalReward;

        /**
         * userType and userTypeNew are separate ints, and no code here relates them to the newer
         * or older lists.
         */
        private int userType;
        private int userTypeNew;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getShowTotalReward() {
            return showTotalReward;
        }

        public float getTotalReward() {
            return totalReward;
        }

        public int getUserType() {
            return userType;
        }

        public int getUserTypeNew() {
            return userTypeNew;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowTotalReward(String showTotalReward) {
            this.showTotalReward = showTotalReward;
        }

        public void setTotalReward(float totalReward) {
            this.totalReward = totalReward;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setUserTypeNew(int userTypeNew) {
            this.userTypeNew = userTypeNew;
        }
    }
}
