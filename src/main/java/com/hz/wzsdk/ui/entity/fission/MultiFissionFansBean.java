/*
 * Holds a list of fans, each a FansListBean with avatars, a level and level name, two ids and a
 * nickname. Each row also carries whatever AdAdapterBean declares, since it inherits from that
 * class. The outer list is null until set.
 */
package com.hz.wzsdk.ui.entity.fission;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

public class MultiFissionFansBean implements Serializable {
    private List<FansListBean> list;

    public List<FansListBean> getList() {
        return list;
    }

    public void setList(List<FansListBean> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so each row holds a reference to an enclosing
     * MultiFissionFansBean. It does not declare Serializable itself, so whether rows serialize
     * depends on AdAdapterBean.
     */
    public class FansListBean extends AdAdapterBean {

        private String avatar;
        /**
         * These ids are ints here, unlike the string fields with the same names in
         * MultiFissionEquityBean.
         */
        private int devId;
        private String identityAvatar;
        private int level;
        private String levelName;
        private int memberId;
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public int getDevId() {
            return devId;
        }

        public String getIdentityAvatar() {
            return identityAvatar;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDevId(int devId) {
            this.devId = devId;
        }

        public void setIdentityAvatar(String identityAvatar) {
            this.identityAvatar = identityAvatar;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

}
