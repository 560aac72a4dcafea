/*
 * Holds one inflated VIP toast layout with a text view and a VIP icon, shared through a lazily
 * created instance. The constructor inflates the layout, registers with NightModeManager under
 * toastTag and applies the current night mode at once. Later mode changes arrive through
 * applyNightMode, which switches the text color and background between night and day resources and
 * sets the icon again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeListener;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.nightmode.NightModeManager;
import com.example.novelaarmerge.R;

public class VipToastView implements NightModeListener {

    /**
     * volatile so that an instance written inside the synchronized block is visible to other
     * threads.
     */
    public static volatile VipToastView instance;
    public View rootView;
    /**
     * Identity object used as this listener's registration key with NightModeManager.
     */
    public final Object toastTag = new Object();
    public TextView toastText;
    public BdBaseImageView vipIcon;

    public VipToastView() {
        initView();
    }

    public static VipToastView getInstance() {
        if (instance == null) {
            synchronized (VipToastView.class) {
                instance = new VipToastView();
            }
        }
        return instance;
    }

    @Override
    public void applyNightMode(boolean isNight) {
        Resources resources = AppHelper.getAppContext().getResources();
        if (vipIcon != null) {
            // The same icon is set in both modes; only the text styling differs.
            vipIcon.setImageResource(R.drawable.bdreader_vip_toast_icon);
        }
        if (isNight) {
            if (toastText != null) {
                toastText
                        .setTextColor(resources.getColor(R.color.novel_reader_toast_text_color_night));
                toastText.setBackground(
                        resources.getDrawable(R.drawable.novel_reader_vip_toast_bg_night));
            }
        } else if (toastText != null) {
            toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color));
            toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg));
        }
    }

    public final void initView() {
        // The rootView check makes a repeated call do nothing, so the layout is inflated and the
        // listener registered only once.
        if (rootView == null) {
            rootView = LayoutInflater.from(AppHelper.getAppContext())
                    .inflate(R.layout.bdreader_vip_toast_layout, null, false);
            // The casts require the layout to hold a TextView and a BdBaseImageView under these
            // ids.
            toastText = (TextView) rootView.findViewById(R.id.tv_toast_text);
            vipIcon = (BdBaseImageView) rootView.findViewById(R.id.iv_toast_vip);
            NightModeManager.addNightModeListener(this.toastTag, this);
            // Applied right after registering, so the first display matches the current mode
            // without waiting for a change.
            applyNightMode(NightModeHelper.isNightMode());
        }
    }
}
