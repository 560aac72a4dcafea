/*
 * Shows a recommended-app dialog with a banner ad underneath. When the views are set up it fetches
 * recommendation nodes asynchronously and fills the title and subtitle from the first entry,
 * falling back to fixed text when a field is empty. Each setup also increments a counter stored
 * under "limitnum". While the base-class countdown runs, the app view's button shows the remaining
 * count. Every dismissal, whether from the app view's hide listener or elsewhere, reports action 1
 * for the app the view currently shows.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;

public class RecommendedNodesDialog extends AdDialog {

    private TextView titleView, subTitleView;
    private RecommendedAppView appView;
    private FrameLayout adContainer;
    private Activity activity;

    private RecommendNodesBean nodesBean;
    private BonusResultBean resultBean;

    /**
     * 0 takes the subtitle from getPopupSubtitle and 1 from getProvidersLimitSubtitle; any other
     * value leaves the subtitle at its layout default.
     */
    private int type;

    /*
     * 推荐应用广告弹窗
     * */
    public RecommendedNodesDialog(Activity activity, BonusResultBean resultBean, int type) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.78f);

        this.activity = activity;
        this.resultBean = resultBean;
        this.type = type;
    }

    /**
     * Does nothing if the views were never initialised or the app view has no current app, so
     * dismiss can call it at any time.
     */
    private void reportAction(int action) {
        if (appView != null)  {
            RecommendNodesBean.ListBean app = appView.getCurrentApp();
            if (app != null) {
                RecommendNodesHelper.getInstance().reportRecommend(app.getAppId(),
                        app.getAppVersionCode(),
                        app.getAppVersionName(),
                        action,
                        app.getPackageName());
            }
        }
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        appView = findViewById(R.id.rnv_nodes);
        adContainer = findViewById(R.id.fl_ad_container);
        // The bonus result is handed to the app view before the node fetch starts, so it is in
        // place whatever the fetch returns.
        appView.setBonusResult(resultBean);

        RecommendNodesHelper.getInstance().fetchNodes(new RecommendNodesHelper.NodesCallback() {
            @Override
            public void onNodes(RecommendNodesBean nodes) {
                nodesBean = nodes;
                // A null result, a null list or an empty list leaves both texts as laid out;
                // otherwise only the first entry drives them.
                if (nodesBean != null && nodesBean.getList() != null && nodesBean.getList().size() > 0) {
                    if (!TextUtils.isEmpty(nodesBean.getList().get(0).getPopupTitle()))
                        titleView.setText(nodesBean.getList().get(0).getPopupTitle());
                    else titleView.setText("为您推荐爆款产品");
                    if (type == 0) {
                        if (!TextUtils.isEmpty(nodesBean.getList().get(0).getPopupSubtitle()))
                            subTitleView.setText(Html.fromHtml(nodesBean.getList().get(0).getPopupSubtitle()));
                        else subTitleView.setText("当前产品收益不满足？点击下方推荐产品赚更多！");
                    } else if (type == 1) {
                        if (!TextUtils.isEmpty(nodesBean.getList().get(0).getProvidersLimitSubtitle()))
                            subTitleView.setText(Html.fromHtml(nodesBean.getList().get(0).getProvidersLimitSubtitle()));
                        else subTitleView.setText("当前产品收益不满足？点击下方推荐产品赚更多！");
                    }
                }
            }
        });

        // Read-modify-write of the counter, counted on every view setup whether or not nodes
        // arrive; for example a stored 2 becomes 3.
        TodaySpUtils.putInt("limitnum", TodaySpUtils.getInt("limitnum", 0) + 1);

        AdManager.getInstance().showBanner(activity,
                adContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void setupListeners() {
        appView.setHideListener(new RecommendedAppView.HideListener() {
            @Override
            public void hide() {
                dismiss();
            }
        });

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtil.debug5("弹窗广告倒计时是否结束："+timer);
                if (timer <= 0) {
                    appView.setButtonEnabled(true);
                } else {
                    // While time remains the button stays disabled and receives the count to
                    // display.
                    appView.updateButtonState(false, timer);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The report runs after the base dismissal and reads the app view's current app at that
        // moment.
        super.dismiss();

        reportAction(1);
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isAdCloseable() {
        return true;
    }

    @Override
    protected boolean isCountDownEnabled() {
        return true;
    }

    @Override
    protected boolean isAdVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recommended_nodes;
    }
}
