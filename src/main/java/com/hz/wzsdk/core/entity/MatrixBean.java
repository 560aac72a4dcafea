/*
 * Groups app entries into three separate lists, each holding MatrixBean.ListBean items that add
 * app, package, download and popup text fields to AdAdapterBean. The lists and every field start
 * null or zero. Accessors store and return references as given, with no copying, filtering or
 * validation.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;
import java.util.List;

public class MatrixBean implements Serializable {
    /**
     * The three lists are independent: an entry can appear in one, several or none, and nothing
     * here keeps them consistent or non-null.
     */
    private List<ListBean> list;
    private List<ListBean> highList;
    private List<ListBean> detailList;

    public List<ListBean> getDetailList() {
        return detailList;
    }

    public List<ListBean> getHighList() {
        return highList;
    }

    /**
     * Returns the stored list object itself, so adding or removing entries through it changes this
     * bean; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setDetailList(List<ListBean> detailList) {
        this.detailList = detailList;
    }

    public void setHighList(List<ListBean> highList) {
        this.highList = highList;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances need no outer MatrixBean. Its fields match
     * RecommendNodesBean.ListBean one for one, yet the two are unrelated types, so a list of one
     * cannot be assigned to a list of the other without copying each field.
     */
    public static class ListBean extends AdAdapterBean implements Serializable {
        private int appId;
        private int appType;
        private String appName;
        private String appIcon;
        private String appBrief;

        private String appVersionName;
        /**
         * appVersionCode is an int and appVersionName is free text; this class never compares them
         * or derives one from the other.
         */
        private int appVersionCode;
        private String packageName;
        private String appDownUrl;

        private String popupTitle;
        private String popupSubtitle;
        private String providersLimitSubtitle;
        /**
         * May be null or empty. setTags keeps the caller's list rather than a copy, so later
         * changes to that list show through getTags.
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
