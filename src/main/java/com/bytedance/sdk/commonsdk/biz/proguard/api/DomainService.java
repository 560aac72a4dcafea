package com.bytedance.sdk.commonsdk.biz.proguard.api;

import com.hz.wzsdk.common.http.BaseResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the domain pool (DomainPoolManager): the pool of API domains, the report
 * of domains that failed, the request-encryption public key and the request urls it protects.
 * POSTs with the signed parameters as body.
 */
public interface DomainService {

    @POST("/app/api/wz/domain/pool")
    Observable<BaseResultBean> getDomainPool(@Body Map<String, Object> params);

    /** params: domainNameList, the domains that could not be reached. */
    @POST("/app/api/wz/domain/report")
    Observable<BaseResultBean> reportFailedDomains(@Body Map<String, Object> params);

    @POST("/app/api/wz/security/request-urls")
    Observable<BaseResultBean> getRequestUrls(@Body Map<String, Object> params);

    @POST("/app/api/wz/security/public-key")
    Observable<BaseResultBean> getPublicKey(@Body Map<String, Object> params);
}
