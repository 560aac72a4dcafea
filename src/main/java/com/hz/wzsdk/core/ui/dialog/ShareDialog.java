/*
 * Presents a bottom sheet of six share targets with an optional title and description and a
 * real-time info-flow ad. Each tap reads a share media type from the global config and passes it
 * to the ShareCallback set through setShareCallback. When no callback is set, the targets and the
 * close view do nothing. The ad callback shows the container when the ad loads and hides it when
 * the ad fails or closes. The same callback also reveals the cancel button a few seconds after the
 * ad reports its info.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdCallback;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;

public class ShareDialog extends AdDialog {

    private Activity activity;

    private RelativeLayout wechatView, friendsView, qqView, qzoneView, copyView, qrcodeView;
    private TextView cancelView, descView;
    private ColourTextView titleView;

    private FrameLayout adContainer;

    private String titleText, descText;
    private ShareCallback shareCallback;

    private String appName;

    public ShareDialog(Activity activity, String title, String desc) {
        super(activity);

        // Unlike the centered dialogs, this sheet can be closed by an outside touch or the cancel
        // call. It sits at the bottom at full width and uses the mystyle window animation.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravityAndWidth(Gravity.BOTTOM, 1.0);
        getWindow().setWindowAnimations(R.style.mystyle);

        titleText = title;
        descText = desc;

        this.activity = activity;
    }

    /**
     * The back-press, title and close-button hooks all return false for this sheet.
     */
    @Override
    protected boolean isCancelOnBackPressed() {
        return false;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isShowCloseButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_share_bottom;
    }

    @Override
    protected Drawable getDialogBackground() {
        return null;
    }

    @Override
    protected void initViews() {
        wechatView = findViewById(R.id.rl_share_wx);
        friendsView = findViewById(R.id.rl_share_pyq);
        qqView = findViewById(R.id.rl_share_qq);
        qzoneView = findViewById(R.id.rl_share_qzone);
        copyView = findViewById(R.id.rl_share_copy);
        qrcodeView = findViewById(R.id.rl_share_qrcode);

        cancelView = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.ctv_title);
        descView = findViewById(R.id.tv_desc);

        adContainer = findViewById(R.id.fl_ad_container);

        // The title and the description are each hidden when empty, so the sheet shows only the
        // text that was given.
        if(StringUtils.isEmpty(titleText)){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        if(StringUtils.isEmpty(descText)){
            descView.setVisibility(View.GONE);
        }else{
            descView.setVisibility(View.VISIBLE);
            descView.setText(descText);
        }

        // Requests a real-time info-flow ad with the configured feed ID and the bottom-of-popup
        // location. The callback below drives both the ad container and the cancel button.
        QuickManager.INSTANCE.showRealTimeInfoFlow(activity, adContainer, AdConfig.mAdConfigBean.getFeedID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPopbottomad(), 1, null, 1.0f, new AdCallback() {
            @Override
            public void onAdInfo(WzAdInfo ad) {
                // This is the only place cancelView is made visible, 3000 ms after ad info
                // arrives. If no ad info is reported, this code leaves the cancel button in its
                // layout state.
                adContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelView.setVisibility(View.VISIBLE);
                    }
                },3000);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded() {
                // The container is shown when the ad loads and set to GONE on a load failure, a
                // show failure or a close, so no empty ad space stays.
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLoadFailed(WZAdError adError) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShowFailed(WZAdError adError) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClosed(long duration) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onReward(long duration) {

            }
        });

        // Cancel only dismisses the sheet and does not call ShareCallback.onCancel.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initListeners() {
        // Registers a dialog event listener whose handlers are all empty, so show, dismiss, cancel
        // and resume trigger nothing here.
        setDialogEventListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onResume() {

            }
        });

        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target reads shareCallback at click time, so the callback can be set after
                // the sheet is shown. WeChat, WeChat circle, URL copy and QR code also record a
                // delayed stat before notifying; QQ and Qzone do not.
                if (null != shareCallback) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_wechat.key,
                            DelayPutStatHelper.DelayPutStatMnum.invite_pop_wechat.loc,true);
                    shareCallback.onShareSelected(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
                }
            }
        });

        friendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareCallback) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_friends.key,
                            DelayPutStatHelper.DelayPutStatMnum.invite_pop_friends.loc,true);
                    shareCallback.onShareSelected(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle());
                }
            }
        });

        qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareCallback) {
                    shareCallback.onShareSelected(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq());
                }
            }
        });

        qzoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareCallback) {
                    shareCallback.onShareSelected(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone());
                }
            }
        });

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareCallback) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_url.key,
                            DelayPutStatHelper.DelayPutStatMnum.invite_pop_url.loc,true);
                    shareCallback.onShareSelected(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url());
                    // The URL copy and QR code targets close the sheet after notifying. The other
                    // four targets leave it open for the caller to handle.
                    dismiss();
                }
            }
        });

        qrcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareCallback) {
                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_pop_qrcode.key,
                            DelayPutStatHelper.DelayPutStatMnum.invite_pop_qrcode.loc,true);
                    shareCallback.onShareSelected(ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qrcode());
                    dismiss();
                }
            }
        });

        // closeLayout is inherited from the base class. Tapping it sends onCancel and dismisses
        // the sheet only when a callback is set; otherwise the tap does nothing.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareCallback) {
                    shareCallback.onCancel();
                    dismiss();
                }
            }
        });
    }

    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void setAppName(String name) {
        appName = name;
    }

    /**
     * onShareSelected receives the media type value that the global share configuration gives for
     * the tapped target. onCancel is sent only from the close view.
     */
    public interface ShareCallback {

        void onShareSelected(int shareMediaType);

        void onCancel();
    }
}
