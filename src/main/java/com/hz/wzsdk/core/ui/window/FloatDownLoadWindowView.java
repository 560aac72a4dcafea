/*
 * Shows a floating badge with the icon and circular progress of the task that DownloadManager
 * returns from getRunningTaskOne. It registers for network changes when built and unregisters in
 * onDestroy, though both network callbacks are empty. initView sets a tap that passes
 * "PRODUCT_DETAIL" and an app key to QuickManager.startWithAndroid, then shows or hides the badge
 * depending on whether a running task exists. After that, onEvent updates progress from
 * DownloadEvent objects and shows or hides the badge on the two event-bus tag strings.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;

public class FloatDownLoadWindowView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver {

    private FrameLayout mFlMain;
    private CircleProgressBar mCpbProgress;
    private RoundImageView mRivImg;
    private View.OnClickListener mListener;
    
    public FloatDownLoadWindowView(Activity mActivity) {
        super(mActivity);
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_window_download_float;
    }

    @Override
    protected void initView() {
        // Without the inflated view nothing is looked up, so the view fields stay unset.
        if(null == mFloatView){
            return;
        }
        mFlMain = mFloatView.findViewById(R.id.fl_layout_window_download_main);
        mCpbProgress = mFloatView.findViewById(R.id.cpb_layout_window_download_progress);
        mCpbProgress.setmInitNum(1);
        mRivImg = mFloatView.findViewById(R.id.riv_layout_window_download_img);

        // The key joins the app id and app type with an underscore; for example, id 42 and type 1
        // give "42_1". A tap when no task is running does nothing.
        mFloatView.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            DownloadManager instance = DownloadManager.instance;
            if(null == instance || null == instance.getRunningTaskOne()){
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(mFloatView.getContext(), "PRODUCT_DETAIL",
                    instance.getRunningTaskOne().getApp().getAppid() + "_" + instance.getRunningTaskOne().getApp().getAppType());
        });

        DownloadManager instance = DownloadManager.instance;
        if(null == instance || null == instance.getRunningTaskOne()){
            hide();
        }else {
            show();
            GlideUtils.with(mFloatView.getContext(),instance.getRunningTaskOne().getApp().getAppIcon(),mRivImg,
                    -1, R.drawable.ic_setting_avatar);
            // Progress starts at 0 here, and later DownloadEvents set the real value.
            mCpbProgress.setProgress(0);
        }
    }

    @Override
    protected void layout(WindowManager.LayoutParams mLayoutParams) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof DownloadEvent) {
            DownloadEvent event = (DownloadEvent) object;
            updateView(event);
        }

        if(object instanceof String){
            String event = (String) object;
            if (StringUtils.equals(event,
                    ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float())) {
                // The show tag is ignored when no download is running, and the hide tag acts only
                // while the badge is shown.
                if(null != DownloadManager.instance.getRunningTaskOne()){
                    show();
                }
            } else if (StringUtils.equals(event,
                    ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float())) {
                if(isShown()){
                    hide();
                }
            }
        }
    }

    @Override
    public void remove() {
        super.remove();
    }

    public void updateView(DownloadEvent event){
        DownloadManager instance = DownloadManager.instance;
        // Events are applied only when their app id matches the running task, so progress from
        // other downloads does not change the badge.
        if(null == instance.getRunningTaskOne()){
            return;
        }

        if(event.getApp().getAppid() == instance.getRunningTaskOne().getApp().getAppid()){
            GlideUtils.with(mFloatView.getContext(),event.getApp().getAppIcon(),mRivImg,
                    -1, R.drawable.ic_setting_avatar);
            mCpbProgress.setProgress(event.getProgress());
        }
    }

    @Override
    public void onConnect(boolean isWifi) {

    }

    @Override
    public void onDisconnect() {

    }

    /**
     * The listener is only stored here; clicks run the handler that initView sets on mFloatView.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

}
