/*
 * Abstract base for pages whose own layout is inflated into the fl_fragment slot of a shared
 * header layout. Subclasses supply getChildLayoutId and can opt in to a status-bar spacer with
 * hasSpace and to the balance header with hasHeader. With the header on and sdk type 2, user info
 * is refreshed, and MineInfo events animate the amount and gold texts. Network subscriptions are
 * collected in compositeDisposable, which onDestroy disposes.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.http3.HttpParamsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.api2.ApiService;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class MainHeaderFragment extends BaseCoreFragment {
    private ImageView mIvWz;
    private TextView mTitleWz;
    private RollingColourText mRctvAmount;
    private RollingColourText mRctvGold;
    private FrameLayout mFlFragment;
    private LottieAnimationView mLavDownload;
    private View mBack;
    private View mSearchView;
    private View mChildView;
    private View mRlWz;
    private View mClockInView;
    /**
     * Holds the last node-list response. It is reset to null on an error result or a failed
     * request, and the header click handles null the same as an empty list.
     */
    private WithdrawalNodeListBean mNodeListBean;
    protected View mSpace;
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_header;
    }

    @LayoutRes
    protected abstract int getChildLayoutId();


    /**
     * Both hooks default to false, so a subclass shows neither the header nor the spacer unless it
     * overrides them.
     */
    protected boolean hasHeader(){
        return false;
    }

    protected boolean hasSpace(){
        return false;
    }

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initView() {
        mFlFragment = findViewById(R.id.fl_fragment);
        // Inflated with no parent and then added to the frame, so findChildViewById works only
        // after this step has run.
        mChildView = View.inflate(getContext(),getChildLayoutId(),null);
        mFlFragment.addView(mChildView);
        mSpace = findViewById(R.id.status_bar_space);
        mSpace.setVisibility(View.VISIBLE);
        if (!hasSpace()){
            mSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the first page of 20 nodes on the single IO executor. The observer stores the
     * result in mNodeListBean and adds its subscription to compositeDisposable so that onDestroy
     * can cancel it.
     */
    private void getNodeListConfig() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>(){
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    mNodeListBean = resultBean.getJavaBean(WithdrawalNodeListBean.class);
                } else {
                    mNodeListBean = null;
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                mNodeListBean = null;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };

        AppExecutors.getInstance().executeSingleIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonParam = new HashMap<>();
                jsonParam.put("pageNum",1);
                jsonParam.put("pageSize",20);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class)
                        .appNodeList(HttpParamsUtils.getHttpParamsJson(jsonParam)), observer);
            }
        });
    }

    /**
     * A parent other than MainFragment gives false. Inside MainFragment the answer is true unless
     * that fragment sits at the bottom of the basis stack; in that case it is true only if a
     * previous activity exists, that activity is not a BaseActivity, and the host package differs
     * from the configured wz package.
     */
    private boolean isNodeApp() {
        if(getParentFragment() instanceof  MainFragment){
                boolean isBasis = QuickManager.INSTANCE.isBasisStackBottom((QuickMainFragment) getParentFragment());
                if(isBasis){
                    boolean isWzSelfApp = XUtil.getActivityLifecycleHelper().getPreActivity()!=null
                            && !(XUtil.getActivityLifecycleHelper().getPreActivity() instanceof BaseActivity)
                            && !(ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) ;
                    return isWzSelfApp;
                }
                return true;
        }else{
            return false;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each of these views may be null, so each listener is attached only when its view exists.
        if(mSearchView != null )mSearchView.setOnClickListener(view->{
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.SEARCH_CLICK.key,"");
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "SEARCH","");
        });

        if(mClockInView != null )mClockInView.setOnClickListener(view->{
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "CLOCK_IN" );
        });

        // Order for the header tap: do nothing if the host app is the wz package or is listed in
        // the node list. Otherwise, launch the wz app if it is installed, or else launch the
        // package returned by isInstallPackage when the list is non-empty and the name is not
        // empty. When no launch happened, open the WZ_DOWNLOAD page.
        if(mRlWz != null )mRlWz.setOnClickListener(view->{
            if((ContentConfig.mBaseFinalBean.getWz_package_name().equals(getActivity().getPackageName()))){
                return;
            }else if(mNodeListBean != null && mNodeListBean.getList() != null && !mNodeListBean.getList().isEmpty()
                    && mNodeListBean.getList().contains(getActivity().getPackageName())){//包含
                return;
            }else{
                if(AppUtils.isInstallApp(ContentConfig.mBaseFinalBean.getWz_package_name())){
                    AppInfo2.launchApp(ContentConfig.mBaseFinalBean.getWz_package_name(), getActivity());
                    return;
                }else if(mNodeListBean!= null ) {//不等于空
                    if (mNodeListBean.getList()!= null) {//不等于空
                        if (!mNodeListBean.getList().isEmpty()) {//不等于空
                            String installPackage = mNodeListBean.isInstallPackage();
                            if (!TextUtils.isEmpty(installPackage)) {
                                AppInfo2.launchApp(installPackage, getActivity());
                                return;
                            }
                        }
                    }
                }
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is cancelled only when this page uses the header.
        if(mLavDownload != null && hasHeader()){
            mLavDownload.cancelAnimation();
        }
        if(compositeDisposable!=null){
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof MineInfo){
            MineInfo mineInfo = (MineInfo) event;
            if(hasHeader()){
                // Balances are shown as their String.valueOf text and rolled in with an animation.
                if(mRctvAmount !=null )mRctvAmount.runWithAnimation(String.valueOf(mineInfo.getAmount()));
                if(mRctvGold !=null )mRctvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
            }
        }
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The refresh happens only for sdk type 2 with a header; updated balances are drawn in
        // onEvent when a MineInfo event arrives.
        if(ContentConfig.getWz_sdk_type() == 2 && hasHeader()){
            getHeaderData();
        }
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible){
        super.onSupportVisible(isSupportVisible);
        if(isSupportVisible)return;
        if(ContentConfig.getWz_sdk_type() ==2  && hasHeader()){
            getHeaderData();
        }
    }

    private void getHeaderData() {
        UserInfoManager.getInstance().refreshUserInfo();
    }

    /**
     * Looks the id up inside the inflated child layout rather than the header, returning null if
     * it is not found there.
     */
    public  <T extends View> T findChildViewById(@IdRes int id){
        return mChildView.findViewById(id);
    }
}
