package com.hz.ad.sdk.db;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;

import java.util.List;

/**
 * DAO of the ad statistics waiting for upload (hz_ad_stat.db, table AdBizInfo).
 */
public interface AdStatDao {
    void put(AdBizInfo bean);

    void putList(List<AdBizInfo> beans);

    void deleteList(List<AdBizInfo> beans);

    List<AdBizInfo> queryAll();
}
