/*
 * Holds numeric settings for five ad kinds (banner, feed, full video, interstitial and video),
 * each with an avg*Ecpm double and a check*Num int. It also holds click limits, a watch count and
 * two reduce rates. Every field starts at 0, and its accessors store and return values unchanged,
 * so no ranges are enforced here.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class RecommendNodesCfgBean implements Serializable {
    /**
     * The avg*Ecpm doubles have no bounds: negative or NaN values pass through the setters
     * unchanged, and an unset value reads as 0.0.
     */
    private double avgBannerEcpm;
    private double avgFeedEcpm;
    private double avgFullVideoEcpm;
    private double avgInterstitialEcpm;
    private double avgVideoEcpm;

    /**
     * Each check*Num count pairs by name with the avg*Ecpm field of the same ad kind, but the link
     * is only in the naming; nothing here derives one from the other.
     */
    private int checkBannerNum;
    private int checkFeedNum;
    private int checkFullVideoNum;
    private int checkInterstitialNum;
    private int checkVideoNum;

    private int clickNum;
    /**
     * popupMaxClickNum and clickNum are independent ints; nothing here keeps clickNum at or below
     * popupMaxClickNum.
     */
    private int popupMaxClickNum;

    /**
     * The two rates are doubles stored as given. This class does not fix whether a value such as
     * 0.2 means twenty percent, and it accepts values outside 0 to 1.
     */
    private double taskAmountReduceRate;
    private double taskEstimateReduceRate;
    /**
     * watchAdNum defaults to 0, so an unset count cannot be told apart from an explicit zero.
     */
    private int watchAdNum;

    public double getAvgBannerEcpm() {
        return avgBannerEcpm;
    }

    public double getAvgFeedEcpm() {
        return avgFeedEcpm;
    }

    public double getAvgFullVideoEcpm() {
        return avgFullVideoEcpm;
    }

    public double getAvgInterstitialEcpm() {
        return avgInterstitialEcpm;
    }

    public double getAvgVideoEcpm() {
        return avgVideoEcpm;
    }

    public int getCheckBannerNum() {
        return checkBannerNum;
    }

    public int getCheckFeedNum() {
        return checkFeedNum;
    }

    public int getCheckFullVideoNum() {
        return checkFullVideoNum;
    }

    public int getCheckInterstitialNum() {
        return checkInterstitialNum;
    }

    public int getCheckVideoNum() {
        return checkVideoNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getPopupMaxClickNum() {
        return popupMaxClickNum;
    }

    public double getTaskAmountReduceRate() {
        return taskAmountReduceRate;
    }

    public double getTaskEstimateReduceRate() {
        return taskEstimateReduceRate;
    }

    public int getWatchAdNum() {
        return watchAdNum;
    }

    public void setAvgBannerEcpm(double avgBannerEcpm) {
        this.avgBannerEcpm = avgBannerEcpm;
    }

    public void setAvgFeedEcpm(double avgFeedEcpm) {
        this.avgFeedEcpm = avgFeedEcpm;
    }

    public void setAvgFullVideoEcpm(double avgFullVideoEcpm) {
        this.avgFullVideoEcpm = avgFullVideoEcpm;
    }

    public void setAvgInterstitialEcpm(double avgInterstitialEcpm) {
        this.avgInterstitialEcpm = avgInterstitialEcpm;
    }

    public void setAvgVideoEcpm(double avgVideoEcpm) {
        this.avgVideoEcpm = avgVideoEcpm;
    }

    public void setCheckBannerNum(int checkBannerNum) {
        this.checkBannerNum = checkBannerNum;
    }

    public void setCheckFeedNum(int checkFeedNum) {
        this.checkFeedNum = checkFeedNum;
    }

    public void setCheckFullVideoNum(int checkFullVideoNum) {
        this.checkFullVideoNum = checkFullVideoNum;
    }

    public void setCheckInterstitialNum(int checkInterstitialNum) {
        this.checkInterstitialNum = checkInterstitialNum;
    }

    public void setCheckVideoNum(int checkVideoNum) {
        this.checkVideoNum = checkVideoNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setPopupMaxClickNum(int popupMaxClickNum) {
        this.popupMaxClickNum = popupMaxClickNum;
    }

    public void setTaskAmountReduceRate(double taskAmountReduceRate) {
        this.taskAmountReduceRate = taskAmountReduceRate;
    }

    public void setTaskEstimateReduceRate(double taskEstimateReduceRate) {
        this.taskEstimateReduceRate = taskEstimateReduceRate;
    }

    public void setWatchAdNum(int watchAdNum) {
        this.watchAdNum = watchAdNum;
    }
}
