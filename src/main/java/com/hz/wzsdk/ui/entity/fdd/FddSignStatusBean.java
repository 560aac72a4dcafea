/*
 * Holds the status of an actor's sign task as plain data: two page addresses, a failure reason and
 * a sign flag. Each method only reads or writes one field, with no checks.
 */
package com.hz.wzsdk.ui.entity.fdd;

import java.io.Serializable;

public class FddSignStatusBean implements Serializable {

    private String actorSignTaskUrl; //实名认证页面地址
    private String actorSignTaskEmbedUrl;
    private String failReason;
    /**
     * Kept as an int rather than a boolean. It reads 0 until set, and nothing here gives meaning
     * to any other value.
     */
    private int isSign;

    public String getActorSignTaskEmbedUrl() {
        return actorSignTaskEmbedUrl;
    }

    public String getActorSignTaskUrl() {
        return actorSignTaskUrl;
    }

    public String getFailReason() {
        return failReason;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setActorSignTaskEmbedUrl(String actorSignTaskEmbedUrl) {
        this.actorSignTaskEmbedUrl = actorSignTaskEmbedUrl;
    }

    public void setActorSignTaskUrl(String actorSignTaskUrl) {
        this.actorSignTaskUrl = actorSignTaskUrl;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
