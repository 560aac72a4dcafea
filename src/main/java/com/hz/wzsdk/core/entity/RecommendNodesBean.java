/*
 * Wraps a single list of app entries, each a RecommendNodesBean.ListBean that adds app identity,
 * version, package, download and popup text fields to AdAdapterBean. All state moves through plain
 * getters and setters that store and return references as given. Fields start at null or zero.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendNodesBean implements Serializable {
    /**
     * list : []
     */
    private List<ListBean> list;

    /**
     * Returns the stored list itself, or null when it was never set. Callers wanting an empty list
     * must check for null, and changes made through the returned list alter this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be built without a RecommendNodesBean. It repeats the fields of
     * MatrixBean.ListBean but is a distinct type, so entries cannot move between the two beans'
     * lists without copying field by field.
     */
    public static class ListBean extends AdAdapterBean implements Serializable {
        private int appId;
        private int appType;
        private String appName;
        private String appIcon;
        private String appBrief;

        private String appVersionName;
        /**
         * appVersionCode reads 0 when not set, and nothing here compares it with appVersionName or
         * with any installed package.
         */
        private int appVersionCode;
        private String packageName;
        private String appDownUrl;

        private String popupTitle;
        private String popupSubtitle;
        private String providersLimitSubtitle;
        /**
         * setTags keeps the caller's list rather than a copy, so a later change to that list is
         * visible through getTags; null and empty are both accepted.
         */
        private List<String> tags;

        public String getAppBrief() {
            return appBrief;
        }

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public int getAppType() {
            return appType;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPopupSubtitle() {
            return popupSubtitle;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getProvidersLimitSubtitle() {
            return providersLimitSubtitle;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setAppBrief(String appBrief) {
            this.appBrief = appBrief;
        }

        public void setAppDownUrl(String appDownUrl) {
            this.appDownUrl = appDownUrl;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPopupSubtitle(String popupSubtitle) {
            this.popupSubtitle = popupSubtitle;
        }

        public void setPopupTitle(String popupTitle) {
            this.popupTitle = popupTitle;
        }

        public void setProvidersLimitSubtitle(String providersLimitSubtitle) {
            this.providersLimitSubtitle = providersLimitSubtitle;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
