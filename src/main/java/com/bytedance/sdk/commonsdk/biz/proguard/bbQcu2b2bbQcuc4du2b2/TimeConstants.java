package com.bytedance.sdk.commonsdk.biz.proguard.bbQcu2b2bbQcuc4du2b2;

/**
 * 时间常量接口。
 *
 * <p>定义常用的时间单位的毫秒数常量。</p>
 */
@Deprecated
public interface TimeConstants {

    /**
     * 毫秒数（1 秒）。
     */
    long ONE_SECOND = 1000L;

    /**
     * 毫秒数（60 秒）。
     */
    long ONE_MINUTE = 60 * 1000;

    /**
     * 毫秒数（60 分钟）。
     */
    long ONE_HOUR = 60 * 60 * 1000;

    /**
     * 毫秒数（24 小时）。
     */
    long ONE_DAY = 86400000;

    /**
     * 毫秒数（7 天）。
     */
    long ONE_WEEK = 604800000;

    /**
     * 毫秒数（30 天）。
     */
    long THIRTY_DAYS = 2592000000L;

}
