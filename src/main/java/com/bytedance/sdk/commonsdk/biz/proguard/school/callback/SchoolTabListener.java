/*
 * Callback contract extending BaseCallback. It reports a loaded JwSchoolTabBean, a failure
 * message, or a MineInfo result to whoever implements it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.school.callback;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

public interface SchoolTabListener extends BaseCallback {
    void OnSchoolTab(JwSchoolTabBean bean);

    void OnSchoolTabFail(String msg);

    void onMineInfoResult(MineInfo mineInfo);
}
