package com.bytedance.sdk.commonsdk.biz.proguard.api;

import com.hz.wzsdk.common.http.BaseResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for the report of failed business requests (UrlReportUtils.uploadBizError).
 */
public interface ReportService {

    /** params: list, the stored ErrorBusinessBean records. */
    @POST("/app/api/wz/error/business/report")
    Observable<BaseResultBean> report(@Body Map<String, Object> params);
}
