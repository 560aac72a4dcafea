package com.hz.wzsdk.ui.entity.invite;

import com.hz.wzsdk.core.entity.AdAdapterBean;
import java.io.Serializable;
import java.util.List;

/**
 * An invited friend's tasks. The list is null until the server sends one.
 */
public class InviteApprentTaskBean implements Serializable {
    private List<ApprentTaskItem> list;

    public List<ApprentTaskItem> getList() {
        return list;
    }

    /**
     * One task of the friend: status 1 unfinished, 2 finished, other values expired.
     */
    public static class ApprentTaskItem extends AdAdapterBean implements Serializable {
        private String name;
        private int status;
        private float rewardAmount;
        private String time;
        private String userName;
        private String avatar;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public float getRewardAmount() {
            return rewardAmount;
        }

        public String getTime() {
            return time;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
