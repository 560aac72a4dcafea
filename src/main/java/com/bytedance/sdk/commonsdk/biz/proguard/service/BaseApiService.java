package com.bytedance.sdk.commonsdk.biz.proguard.service;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The endpoints ApiService shares with the SDK's full endpoint list (api2.ApiService), and the
 * few that only ApiService's callers name. All are POSTs with the parameters as body.
 */
public interface BaseApiService extends com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService {

    @POST("/user/api/wz/whiteUser/white-info")
    Observable<ResultBean> getWhiteInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/cfg")
    Observable<ResultBean> fetchInviteConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/cfg")
    Observable<ResultBean> inviteConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/info")
    Observable<ResultBean> fetchMultiFissionInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/v3/cfg")
    Observable<ResultBean> getDynamicConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/school/tab")
    Observable<ResultBean> getSchoolTab(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/exitTip")
    Observable<ResultBean> appExitTip(@Body Map<String, Object> params);

    @POST("/app/api/wz/recApp/intelligent")
    Observable<ResultBean> getIntelligentRecommendation(@Body RequestBody body);
}
