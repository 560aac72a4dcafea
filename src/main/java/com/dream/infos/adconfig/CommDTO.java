/*
 * Holds the shared settings from the ad configuration's comm object, which Gson fills by matching
 * each @SerializedName key to its field; the class only stores and returns values and does no
 * checking or conversion of its own.
 */
package com.dream.infos.adconfig;

import com.google.gson.annotations.SerializedName;

public class CommDTO {
    /**
     * Integer fields are boxed, so a key missing from the JSON leaves null rather than 0, and
     * callers must check for null before unboxing.
     */
    @SerializedName("autoWake")
    private Integer autoWake;
    @SerializedName("clkGrade")
    private Integer clkGrade;
    @SerializedName("deeplinkSecond")
    private Integer deeplinkSecond;
    /**
     * 下载安装点击间隔 单位s
     */
    @SerializedName("downSecond")
    private Integer downSecond;
    /**
     * 积分icon
     */
    @SerializedName("integralIcon")
    private String integralIcon;

    /**
     * 积分名字
     */
    @SerializedName("integralName")
    private String integralName;
    /**
     * shake is kept as a plain number; any meaning its values carry is set by the code that reads
     * it.
     */
    @SerializedName("shake")
    private Integer shake;

    public Integer getAutoWake() {
        return autoWake;
    }

    public Integer getClkGrade() {
        return clkGrade;
    }

    public Integer getDeeplinkSecond() {
        return deeplinkSecond;
    }

    public Integer getDownSecond() {
        return downSecond;
    }

    public String getIntegralIcon() {
        return integralIcon;
    }

    public String getIntegralName() {
        return integralName;
    }

    public Integer getShake() {
        return shake;
    }

    public void setAutoWake(Integer autoWake) {
        this.autoWake = autoWake;
    }

    public void setClkGrade(Integer clkGrade) {
        this.clkGrade = clkGrade;
    }

    public void setDeeplinkSecond(Integer deeplinkSecond) {
        this.deeplinkSecond = deeplinkSecond;
    }

    public void setDownSecond(Integer downSecond) {
        this.downSecond = downSecond;
    }

    public void setIntegralIcon(String integralIcon) {
        this.integralIcon = integralIcon;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public void setShake(Integer shake) {
        this.shake = shake;
    }
}
