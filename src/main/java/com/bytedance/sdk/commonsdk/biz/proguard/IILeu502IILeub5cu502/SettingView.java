package com.bytedance.sdk.commonsdk.biz.proguard.IILeu502IILeub5cu502;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.entity.mine.WechatPhoneBean;

/**
 * View of the settings presenter (uTmYu517uTmYu4a7u517.SettingPresenter).
 */
public interface SettingView extends BaseCallback {
    void onMineInfoResult(MineInfo mineInfo);

    /** isFirst: the unbind needs an SMS check of phoneBean's number; else customer service. */
    void onCheckWechatResult(boolean isFirst, WechatPhoneBean phoneBean);

    void onCheckWechatResultFail(String code, String msg);
}
