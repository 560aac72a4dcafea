/*
 * Shows a horizontal row of course tabs above a vertical lesson list and drives both through the
 * injected presenter. Loading starts with the tab list, both on first data and on swipe refresh.
 * OnSchoolTab marks the tab at index as selected, stores its class id and requests that tab's
 * lessons, and OnSchoolLessonData replaces the lesson list. Tapping a tab moves the selection and
 * requests its lessons; tapping a lesson opens its link in an H5 page and reports the click by
 * lesson id. A loading indicator is shown before each request and hidden in each of the four
 * result and failure callbacks.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.schoolview.SchoolView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.school.SchoolPresenter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolLessonBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.ui.adapter.jwschool.JwSchoolLessonAdapter;
import com.hz.wzsdk.ui.ui.adapter.jwschool.JwSchoolTabAdapter;

public class JwSchoolFragment extends BaseCoreFragment implements SchoolView {

    private RecyclerView rcvTab;
    private JwSchoolTabAdapter jwSchoolTabAdapter;

    private RecyclerView rcvList;


    private JwSchoolLessonAdapter jwSchoolLessonAdapter;
    private ImageView ivSchoolBack;
    private ImageView tvSchoolService;


    /**
     * Position of the selected tab. It survives a reload, so a refresh selects the same position
     * in the new tab list, or the first tab when the new list is shorter.
     */
    private int index = 0;

    /**
     * Class id of the tab selected by the last tab-list result; tab taps request lessons with the
     * tapped tab's id directly and leave this unchanged.
     */
    private int selectId;

    @InjectPresenter
    private SchoolPresenter presenter;
    private SwipeRefreshLayout swiper;

    /**
     * Starts the load chain with the tab list only; lessons are requested from OnSchoolTab once a
     * tab is selected.
     */
    private void getData() {
        showLoading(null);
        presenter.loadSchoolTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jw_school;
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.jw_school.key, DelayPutStatHelper.DelayPutStatMnum.jw_school.loc,true);
        rcvTab = findViewById(R.id.rcv_tab);
        rcvList = findViewById(R.id.rcv_list);
        tvSchoolService = findViewById(R.id.tv_school_service);
        ivSchoolBack = findViewById(R.id.iv_school_back);

        /**Tab列表*/
        rcvTab.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));

        jwSchoolTabAdapter = new JwSchoolTabAdapter(_mActivity);
        rcvTab.setAdapter(jwSchoolTabAdapter);

        /**列表*/
        rcvList.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        jwSchoolLessonAdapter = new JwSchoolLessonAdapter(_mActivity);
        rcvList.setAdapter(jwSchoolLessonAdapter);
        swiper = findViewById(R.id.swiper);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull to refresh reloads the tabs rather than just the lessons, so the current index is
        // applied again to a fresh tab list.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                showLoading(null);
                presenter.loadSchoolTab();
            }
        });

        jwSchoolTabAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<JwSchoolTabBean.DataBean>() {
            @Override
            public void onItemClick(View view, JwSchoolTabBean.DataBean dataBean, int pos) {
                // Every flag is cleared before the tapped one is set, so exactly one tab shows as
                // selected; notifyDataSetChanged then redraws the whole row.
                for (JwSchoolTabBean.DataBean itemDataBean : jwSchoolTabAdapter.getData()) {
                    itemDataBean.setSelected(false);
                }
                index = pos;
                dataBean.setSelected(true);

                jwSchoolTabAdapter.notifyDataSetChanged();

                /**数据刷新*/
                showLoading(null);
                presenter.loadSchoolLesson(dataBean.getClassId());
            }
        });

        jwSchoolLessonAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<JwSchoolLessonBean.DataBean>() {
            @Override
            public void onItemClick(View view, JwSchoolLessonBean.DataBean lessonDataBean, int pos) {
                // Opens the lesson's jump link in an H5 page with the fixed option string, then
                // reports the click with the lesson id.
                QuickManager.INSTANCE.startWithH5(_mActivity, lessonDataBean.getJumpLink(), "hasSpace" + "=1/show_back");
                presenter.reportLessonClick(lessonDataBean.getId());
            }
        });

        tvSchoolService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are ignored so customer service is not opened twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        ivSchoolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                pop();
            }
        });
    }

    @Override
    public void OnSchoolTab(JwSchoolTabBean jwSchoolTabBean) {
        // The swipe spinner is stopped here and in the tab failure callback, since refresh reloads
        // the tabs.
        swiper.setRefreshing(false);
        hideLoading(null);
        // A null or empty tab list hides the tab row and requests no lessons, so the lesson list
        // keeps whatever it showed before.
        if (null != jwSchoolTabBean && !jwSchoolTabBean.getData().isEmpty()) {
            rcvTab.setVisibility(View.VISIBLE);
            // Example: index 3 with a new list of 2 tabs resets to 0, so tab 0 is selected and its
            // lessons loaded.
            if (index >= jwSchoolTabBean.getData().size()) {
                index = 0;
            }
            // The selected flag is set on the new beans before they reach the adapter, so the row
            // is drawn with the selection already in place.
            jwSchoolTabBean.getData().get(index).setSelected(true);

            selectId = jwSchoolTabBean.getData().get(index).getClassId();
            jwSchoolTabAdapter.replaceAll(jwSchoolTabBean.getData());

            presenter.loadSchoolLesson(selectId);
        } else {
            rcvTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnSchoolTabFail(String errorMsg) {
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void OnSchoolLessonData(JwSchoolLessonBean jwSchoolLessonBean) {
        hideLoading(null);
        // A null result leaves the current lessons on screen.
        if (null != jwSchoolLessonBean) {
            jwSchoolLessonAdapter.replaceAll(jwSchoolLessonBean.getData());
        }
    }

    @Override
    public void OnSchoolLessonDataFail(String errorMsg) {
        hideLoading(null);
        ToastUtils.toast(errorMsg);
    }
}
