/*
 * Gson-mapped value holding a task's id, status, type and required read time, with equality,
 * hashing and string form over all four fields. Instances are built through the constructor or by
 * Gson, then read through the getters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public final class Logger2 {

    @SerializedName("status")
    public Integer status;
    @SerializedName("taskId")
    public String taskId;

    /**
     * Stores sellItemId in type and sellPrice in needReadTime; the argument order is taskId,
     * status, then those two.
     */
    public Logger2(String taskId, Integer status, String sellItemId, Long sellPrice) {
        this.taskId = taskId;
        this.status = status;
        this.type = sellItemId;
        this.needReadTime = sellPrice;
    }
    @SerializedName("type")
    public String type;

    @SerializedName("needReadTime")
    public Long needReadTime;
    
    /**
     * Returns taskId; the type field is what getStatusText reads.
     */
    public final String getType() {
        return this.taskId;
    }

    public final String getStatusText() {
        return this.type;
    }

    public final Long getNeedReadTime() {
        return this.needReadTime;
    }

    public final Integer getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return TextHelper.appendObjectString(TextHelper.newBuilder("ReaderActTaskData(taskId=").append(this.taskId).append(", status=").append(this.status).append(", type=").append(this.type).append(", needReadTime="), this.needReadTime, ")");
    }

    /**
     * Combines the same four fields equals compares, multiplying by 31 between them and counting
     * null as 0; taskId null, status 1, type and needReadTime null gives (1*31+0)*31+0 = 961.
     */
    @Override
    public int hashCode() {
        int result = (this.taskId != null ? this.taskId.hashCode() : 0) * 31;
        result = (result + (this.status != null ? this.status.hashCode() : 0)) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        return result + (this.needReadTime != null ? this.needReadTime.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Logger2) {
                Logger2 that = (Logger2) other;
                if (Objects.equals(this.taskId, that.taskId) && Objects.equals(this.status, that.status) && Objects.equals(this.type, that.type) && Objects.equals(this.needReadTime, that.needReadTime)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
