/*
 * Holds two integer settings behind plain accessors; the field initializers give the values that
 * apply until a setter replaces them.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class ChannelTypeBean implements Serializable {

    /**
     * taskShowType : 1
     * chRemark : 0
     */
    private int taskShowType=1;
    private int chRemark;

    public int getChRemark() {
        return chRemark;
    }

    public int getTaskShowType() {
        return taskShowType;
    }

    public void setChRemark(int chRemark) {
        this.chRemark = chRemark;
    }

    public void setTaskShowType(int taskShowType) {
        this.taskShowType = taskShowType;
    }
}
