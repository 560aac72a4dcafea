/*
 * Declares the risk SDK contract: required operations are abstract, and optional ones default to
 * doing nothing or returning empty strings. One implementation, a RiskSDKUtils created when the
 * companion is first used, is exposed as riskSDKIml for callers.
 */
package com.lanlara.risk

import android.app.Application

import com.lanlara.risk.sdk.entity.ServiceRiskData
import com.lanlara.risk.stat.bean.RiskAdBizInfo
import com.lanlara.risk.utils.RiskSDKUtils

abstract class RiskSDKIml {



    /**
     * 初始化
     * @param application 注入Application
     * @param appKey App key
     */
    abstract fun init(
        application: Application,
        appKey: String,
        cid: String,
        subCid: String,
        sourceId: String,
        onSucces: () -> Unit,
        onFail: () -> Unit,
    )

    /**
     * The default never calls onBackData, so callers get no data unless a subclass overrides this.
     */
    open fun getRiskData(onBackData: (ServiceRiskData) -> Unit) {

    }

    /**
     * 判断是否有风险
     */
    abstract fun checkRiskToast(): String

    /**
     * 判断获取请求后是否有风险
     */
    abstract fun checkRiskWithdrawToast(): String

    /**
     * 会员绑定
     * @param memberId 会员id
     * @param unionid 外部唯一Id
     *
     */
    abstract fun bindVipUser(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit)

    open fun preInit(application: Application) {
    }

    /**
     * Returns an empty string unless overridden, as getDeviceId does too.
     */
    open fun getVersionCode(): String {
        return ""
    }

    open fun getDeviceId(): String {
        return ""
    }






    /**
     * @param memberId 会员id
     *
     */
    @Deprecated(
        "请使用bindVipUser(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit)方法"
    )
    /**
     * The default does nothing and never calls onSuccess or onFail.
     */
    open fun bindVipUser(memberId: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {

    }

    /**
     * 自定义字段
     */
    abstract fun setCustomExtra(commonParams: Map<String, String>)

    open fun setDebug(debug: Boolean) {
    }

    open fun ignoreAdbOpen() {

    }

    open fun setAdSDKVersion(sdkVersion: String) {}
    abstract fun adBidInfoUpdate(data: Map<String, Any>)
    open fun adStatUpdate(ads: RiskAdBizInfo?) {

    }

    open fun onUpdateFeedInfo(params: Map<String, Any>) {

    }

    companion object {
        /**
         * Lifecycle code casts this to RiskSDKUtils, which holds because it is constructed as one.
         */
        val riskSDKIml: RiskSDKIml = RiskSDKUtils()
    }


}
