package com.bytedance.sdk.commonsdk.biz.proguard.dao;

import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;

import java.util.List;

/**
 * Room DAO of the cached ad resources (hz_ad_resource.db, table AdResourceInfo).
 */
public interface AdResourceDao {
    void put(AdResourceInfo bean);

    void putList(List<AdResourceInfo> beans);

    void delete(AdResourceInfo bean);

    void deleteList(List<AdResourceInfo> beans);

    List<AdResourceInfo> queryAll();
}
