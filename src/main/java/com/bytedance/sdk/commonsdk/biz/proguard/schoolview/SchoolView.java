package com.bytedance.sdk.commonsdk.biz.proguard.schoolview;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;

/**
 * View of the school screen: the tab list and one tab's lessons, each loaded or failed.
 */
public interface SchoolView extends BaseCallback {
    void OnSchoolTab(JwSchoolTabBean bean);

    void OnSchoolTabFail(String msg);

    void OnSchoolLessonData(JwSchoolLessonBean bean);

    void OnSchoolLessonDataFail(String msg);
}
