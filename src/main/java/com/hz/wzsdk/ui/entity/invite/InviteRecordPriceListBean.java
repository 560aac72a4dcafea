package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

/**
 * The rewards earned from invited friends. The list is null until the server sends one.
 */
public class InviteRecordPriceListBean implements Serializable {
    private List<InviteRewardRecordBean> list;

    public List<InviteRewardRecordBean> getList() {
        return list;
    }

    /**
     * One reward: currencyType 1 is gold coins, any other value yuan.
     */
    public static class InviteRewardRecordBean extends AdAdapterBean implements Serializable {
        private String id;
        private int currencyType;
        private String rewardTime;
        private String userName;
        private String rewardDesc;
        private float rewardNum;
        private String avatarUrl;

        public String getId() {
            return id;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getRewardTime() {
            return rewardTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public float getRewardNum() {
            return rewardNum;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
