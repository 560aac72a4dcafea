/*
 * Describes one app's detail data: identity and download fields, image lists, tags, rewards, and
 * overall and personal play, sign and reward figures. It is a serializable bean with no behaviour
 * beyond getters, setters and a toString for readable output. Most numeric figures are paired with
 * a separate display string, such as totalRewardAmount and totalShowRewardAmount, and no method
 * derives one from the other. It also holds an AppRecDetailVO and an InterceptBean, passed through
 * as plain references.
 */
package com.hz.wzsdk.ui.entity.earn;

import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.entity.dialog.AppRecDetailVO;
import com.hz.wzsdk.core.entity.dialog.InterceptBean;
import com.hz.wzsdk.ui.entity.common.Reward;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean also writes its Tag, Reward, AppRecDetailVO and InterceptBean values and
 * the lists holding them. Each non-null one must be serializable, or writeObject throws
 * NotSerializableException.
 */
public class AppDetailBean implements Serializable {
    private int appId;
    private String appBrif;
    private String appIcon;
    private String appName;
    private String packageName;
    private String appDownUrl;
    /**
     * The image lists, tags and rewards are stored and returned as the same references, and no
     * getter copies them. Editing a list returned by a getter therefore edits this bean.
     */
    private List<String> appHeaderImgs;
    private List<String> appWelfareImgs;
    private List<String> appBriefImgs;
    private List<Tag> tags;
    /**
     * Each total* number is set apart from its show string. For example, setTotalRewardGold(1200)
     * leaves totalShowRewardGold unchanged, so both setters must be called to keep them in step.
     */
    private int totalSignNum;
    private float totalRewardAmount;
    private String totalShowRewardAmount;
    private int totalRewardGold;
    private String totalShowRewardGold;
    private int totalPlayNum;
    private String totalShowPlayNum;
    /**
     * myPlayTime is the only long among the my* fields. No unit is applied or converted here.
     */
    private long myPlayTime;
    private int mySignNum;
    private float myRewardAmount;
    private String myShowRewardAmount;
    private int myRewardGold;
    private String myShowRewardGold;
    /**
     * playStatus, collectStatus and signStatus are unvalidated ints. The code gives no meaning to
     * any particular value, so any int can be stored.
     */
    private int playStatus;
    private int collectStatus;
    private int signStatus;
    private List<Reward> rewards;
    /**
     * appType, perReward and isOfficial are plain ints, and their setters do no range check.
     */
    private int appType;
    private int perReward;
    /**
     * recDetailVO is stored exactly as passed and is null until setRecDetailVO runs.
     * diversionConfig follows the same rule.
     */
    private AppRecDetailVO recDetailVO;
    private int isOfficial;
    private InterceptBean diversionConfig;

    /**
     * This is the only protected field, so subclasses and classes in this package can read or
     * write it directly, bypassing setAppVersionCode.
     */
    protected String appVersionCode;
    /**
     * The field starts at 0, the same as the int default, so an object that never calls
     * setIsActive reports 0.
     */
    private int isActive = 0;

    public int getAppId() {
        return appId;
    }

    public List<String> getAppBriefImgs() {
        return appBriefImgs;
    }

    public String getAppBrif() {
        return appBrif;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public List<String> getAppHeaderImgs() {
        return appHeaderImgs;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getAppWelfareImgs() {
        return appWelfareImgs;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public int getTotalSignNum() {
        return totalSignNum;
    }

    public InterceptBean getDiversionConfig() {
        return diversionConfig;
    }

    public float getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public int getTotalRewardGold() {
        return totalRewardGold;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getMyShowRewardAmount() {
        return myShowRewardAmount;
    }

    public String getMyShowRewardGold() {
        return myShowRewardGold;
    }

    public String getTotalShowPlayNum() {
        return totalShowPlayNum;
    }

    public String getTotalShowRewardAmount() {
        return totalShowRewardAmount;
    }

    public String getTotalShowRewardGold() {
        return totalShowRewardGold;
    }

    public float getMyRewardAmount() {
        return myRewardAmount;
    }

    public int getMyRewardGold() {
        return myRewardGold;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public long getMyPlayTime() {
        return myPlayTime;
    }

    public int getMySignNum() {
        return mySignNum;
    }

    public int getTotalPlayNum() {
        return totalPlayNum;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public int getPerReward() {
        return perReward;
    }

    public int getAppType() {
        return appType;
    }

    public AppRecDetailVO getRecDetailVO() {
        return recDetailVO;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    /**
     * No setter checks for null, and each simply overwrites the field. A caller that passes null
     * gets null back from the matching getter, so code reading the lists must handle that case.
     */
    public void setAppBriefImgs(List<String> appBriefImgs) {
        this.appBriefImgs = appBriefImgs;
    }

    public void setAppBrif(String appBrif) {
        this.appBrif = appBrif;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public void setAppHeaderImgs(List<String> appHeaderImgs) {
        this.appHeaderImgs = appHeaderImgs;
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

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppWelfareImgs(List<String> appWelfareImgs) {
        this.appWelfareImgs = appWelfareImgs;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTotalSignNum(int totalSignNum) {
        this.totalSignNum = totalSignNum;
    }

    public void setTotalRewardAmount(float totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

    public void setTotalRewardGold(int totalRewardGold) {
        this.totalRewardGold = totalRewardGold;
    }

    public void setTotalShowPlayNum(String totalShowPlayNum) {
        this.totalShowPlayNum = totalShowPlayNum;
    }

    public void setTotalShowRewardAmount(String totalShowRewardAmount) {
        this.totalShowRewardAmount = totalShowRewardAmount;
    }

    public void setTotalShowRewardGold(String totalShowRewardGold) {
        this.totalShowRewardGold = totalShowRewardGold;
    }

    public void setTotalPlayNum(int totalPlayNum) {
        this.totalPlayNum = totalPlayNum;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setDiversionConfig(InterceptBean diversionConfig) {
        this.diversionConfig = diversionConfig;
    }

    public void setMySignNum(int mySignNum) {
        this.mySignNum = mySignNum;
    }

    public void setMyRewardGold(int myRewardGold) {
        this.myRewardGold = myRewardGold;
    }

    public void setMyShowRewardAmount(String myShowRewardAmount) {
        this.myShowRewardAmount = myShowRewardAmount;
    }

    public void setMyShowRewardGold(String myShowRewardGold) {
        this.myShowRewardGold = myShowRewardGold;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setMyPlayTime(long myPlayTime) {
        this.myPlayTime = myPlayTime;
    }

    public void setMyRewardAmount(float myRewardAmount) {
        this.myRewardAmount = myRewardAmount;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setPerReward(int perReward) {
        this.perReward = perReward;
    }

    public void setRecDetailVO(AppRecDetailVO recDetailVO) {
        this.recDetailVO = recDetailVO;
    }

    /**
     * Prints fields from appId through signStatus only. rewards, appType, perReward, recDetailVO,
     * isOfficial, diversionConfig, appVersionCode and isActive are not printed, so a new field
     * appears in the output only if it is appended here. String fields are wrapped in single
     * quotes, and a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "AppTaskDetailBean{" +
                "appId=" + appId +
                ", appBrif='" + appBrif + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appDownUrl='" + appDownUrl + '\'' +
                ", appHeaderImgs=" + appHeaderImgs +
                ", appWelfareImgs=" + appWelfareImgs +
                ", appBriefImgs=" + appBriefImgs +
                ", tags=" + tags +
                ", totalSignNum=" + totalSignNum +
                ", totalRewardAmount=" + totalRewardAmount +
                ", totalShowRewardAmount='" + totalShowRewardAmount + '\'' +
                ", totalRewardGold=" + totalRewardGold +
                ", totalShowRewardGold='" + totalShowRewardGold + '\'' +
                ", totalPlayNum=" + totalPlayNum +
                ", totalShowPlayNum='" + totalShowPlayNum + '\'' +
                ", myPlayTime=" + myPlayTime +
                ", mySignNum=" + mySignNum +
                ", myRewardAmount=" + myRewardAmount +
                ", myShowRewardAmount='" + myShowRewardAmount + '\'' +
                ", myRewardGold=" + myRewardGold +
                ", myShowRewardGold='" + myShowRewardGold + '\'' +
                ", playStatus=" + playStatus +
                ", collectStatus=" + collectStatus +
                ", signStatus=" + signStatus +
                '}';
    }
}
