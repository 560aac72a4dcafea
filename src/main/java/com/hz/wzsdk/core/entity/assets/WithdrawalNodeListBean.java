/*
 * Wraps a list of app entries and offers lookups over it. The lookups find the first entry whose
 * package is installed (returned as the entry or as its name), check whether a given package is in
 * the list, and find the entry matching the configured wz package name. Each lookup scans in list
 * order, stops at the first match, and returns null or "" when the list is null or nothing
 * matches. Item package names are normalized to "" by getPackageName, so comparisons never meet a
 * null item name.
 */
package com.hz.wzsdk.core.entity.assets;

import android.text.TextUtils;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.io.Serializable;
import java.util.List;

public class WithdrawalNodeListBean implements Serializable {

    public static class NodeListItemBean implements Serializable{

        private int appId;
        private String appName;
        private String appIcon;
        private String appDownUrl;
        private String appVersionCode;
        private String packageName;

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

        public String getAppVersionCode() {
            return appVersionCode;
        }
        /**
         * 获取包名，为空时返回空字符串
         */
        public String getPackageName() {
            return TextUtils.isEmpty(packageName)?"":packageName;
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

        public void setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    private List<NodeListItemBean> list;

    /**
     * Returns the first entry in list order for which AppUtils.isInstallApp is true, or null when
     * the list is null or nothing is installed. An entry with no package name is checked as "".
     */
    public NodeListItemBean hasInstallPackage(){
        NodeListItemBean mInstallPackage = null;
        if (list == null){
            return  mInstallPackage;
        }
        for (NodeListItemBean mItem : list) {
            if (AppUtils.isInstallApp(mItem.getPackageName())){
               mInstallPackage = mItem;
               break;
            }
        }
        return mInstallPackage;
    }

    public List<NodeListItemBean> getList() {
        return list;
    }

    /**
     * Returns the matched entry's package name, which equals packageNow, or "" when there is no
     * match. For example, with a list of "a" and "b", "b" gives "b" and "c" gives "".
     */
    public String isExistPackage(String packageNow){
        String  mExistPackage = "";
        if (list == null){
            return  mExistPackage;
        }
        // Needed before the loop because packageNow is the receiver of equals, and a null
        // packageNow would throw there.
        if (TextUtils.isEmpty(packageNow)){
            return  mExistPackage;
        }
        for (NodeListItemBean mItem : list) {

            if (packageNow.equals(mItem.getPackageName())){
                mExistPackage = mItem.getPackageName();
                break;
            }
        }
        return mExistPackage;
    }

    /**
     * Performs the same scan as hasInstallPackage but returns the installed package name, or ""
     * when the list is null or nothing is installed.
     */
    public String isInstallPackage(){
        String  mExistPackage = "";
        if (list == null){
            return  mExistPackage;
        }
        for (NodeListItemBean mItem : list) {

            if (AppUtils.isInstallApp(mItem.getPackageName())){
                mExistPackage = mItem.getPackageName();
                break;
            }
        }
        return mExistPackage;
    }

    /**
     * 获取包名与配置的 wz 包名相同的项
     */
    public NodeListItemBean findWzPackage(){
        // ContentConfig.mBaseFinalBean and its wz package name must be non-null, since the
        // configured name is the receiver of equals; item names are never null.
        NodeListItemBean mWzPackage = null;

        if (this.list == null){
            return  mWzPackage;
        }
        for (NodeListItemBean mItem : list) {
            if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mItem.getPackageName())){
                mWzPackage = mItem;
                break;
            }
        }
        return mWzPackage;

    }

    public void setList(List<NodeListItemBean> list) {
        this.list = list;
    }


}
