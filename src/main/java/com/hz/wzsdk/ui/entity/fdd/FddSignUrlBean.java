/*
 * Carries the addresses for an actor's sign task in three forms: a full page URL, an embeddable
 * URL, and mini-program details held in MiniAppInfo. It has the same URL and isSign fields as
 * FddSignStatusBean but no failure reason. Every accessor just reads or writes a field.
 */
package com.hz.wzsdk.ui.entity.fdd;

import java.io.Serializable;

public class FddSignUrlBean implements Serializable {

    private String actorSignTaskUrl;  //实名认证页面地址
    private String actorSignTaskEmbedUrl;
    /**
     * Null until set, so callers must check it before reading path or wxOriginalId.
     */
    private MiniAppInfo actorSignTaskMiniAppInfo;
    private int isSign;

    public String getActorSignTaskEmbedUrl() {
        return actorSignTaskEmbedUrl;
    }

    public MiniAppInfo getActorSignTaskMiniAppInfo() {
        return actorSignTaskMiniAppInfo;
    }

    public String getActorSignTaskUrl() {
        return actorSignTaskUrl;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setActorSignTaskEmbedUrl(String actorSignTaskEmbedUrl) {
        this.actorSignTaskEmbedUrl = actorSignTaskEmbedUrl;
    }

    public void setActorSignTaskMiniAppInfo(MiniAppInfo actorSignTaskMiniAppInfo) {
        this.actorSignTaskMiniAppInfo = actorSignTaskMiniAppInfo;
    }

    public void setActorSignTaskUrl(String actorSignTaskUrl) {
        this.actorSignTaskUrl = actorSignTaskUrl;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * FddSignUrlBean and must be created through one. Serializing it also writes out that
     * enclosing bean.
     */
    public class MiniAppInfo implements Serializable {

        private String path;
        private String wxOriginalId;

        public String getPath() {
            return path;
        }

        public String getWxOriginalId() {
            return wxOriginalId;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setWxOriginalId(String wxOriginalId) {
            this.wxOriginalId = wxOriginalId;
        }
    }
}
