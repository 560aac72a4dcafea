/*
 * Static entry points that build and show global text-to-speech dialogs through
 * GlobalTtsDialog.Builder: a free-trial offer from an EventPayload, a guide for upgrade or
 * downgrade, the same free-trial offer read from an Intent's bundle, a network check before a
 * mobile-network reminder, and a multi-role trial offer. Each method first returns silently when
 * its inputs are missing or when the shared static flag sShowing is true. It then fills builder
 * fields from payload data or string resources, attaches a listener and a GlobalTtsToggle
 * callback, and shows the dialog on the given or topmost activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.hz.lib.xutil.net.NetworkUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.GlobalTtsDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.MultiRoleDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.TtsRewardListener;
import com.example.novelaarmerge.R;

import novelreader.core.sdk.module.tts.reward.EventPayload;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

/**
 * Holds no instance state; every member is static, so callers use the class directly without
 * creating an instance.
 */
public abstract class TtsDialogHelper {

    // 为 true 时跳过所有对话框
    public static boolean sShowing;

    /**
     * Returns without showing when activity or payload is null. The title switches to
     * alternateTitle when useAlternateTitle is set. The ad-show statistic is reported only when
     * the yellow first button has text, so a payload without that text still shows a dialog but
     * counts no ad exposure.
     */
    public static void showFreeTrialDialog(Activity activity, EventPayload payload, String item) {
        if (activity == null || payload == null) return;
        if (sShowing) return;

        String title = payload.useAlternateTitle ? payload.alternateTitle : payload.title;
        String desc = payload.message;
        String btn1 = payload.yellowButtonText;
        if (!TextUtils.isEmpty(btn1)) {
            TtsStatistics.getInstance().reportAdShow("novel",
                    "show", "afd", "1429", "tts_free", null, null, null);
        }
        // Button one uses color resource GC1 and button two uses NC1, the same pairing as in
        // showFromIntent.
        int btnColor1 = NovelAdUtils.getResColor(R.color.GC1);
        String btn2 = payload.blueButtonText;
        int btnColor2 = NovelAdUtils.getResColor(R.color.NC1);

        // TtsRewardListener is built from the same payload, and item is handed to the builder
        // unchanged.
        TtsRewardListener listener = new TtsRewardListener(payload);
        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder<>();
        builder.titleText = title;
        builder.descText = desc;
        builder.btn1Text = btn1;
        builder.btn1Color = btnColor1;
        builder.btn2Text = btn2;
        builder.btn2Color = btnColor2;
        builder.item = item;
        builder.listener = listener;
        // A fresh GlobalTtsToggle is attached as the builder callback on every path in this class.
        builder.callback = new GlobalTtsToggle();
        builder.build().show(activity);
    }

    /**
     * Shows on whatever activity is at the top of ActivityStack, so it does nothing when no
     * activity is tracked. When upgrade is true it uses the upgrade title, message, trial button,
     * an icon and the NC1 color. Otherwise it uses the downgrade texts, no icon and GC1.
     */
    public static void showGuideDialog(boolean upgrade, Callback2<Boolean> callback, boolean fromBookshelf) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) return;
        if (sShowing) return;

        String title = activity.getString(upgrade ? R.string.novel_global_tts_guide_dialog_title_upgrade
                : R.string.novel_global_tts_guide_dialog_title_downgrade);
        // The bookshelf flag matters only for downgrade. For example, upgrade=false with
        // fromBookshelf=true picks the bookshelf downgrade message, while upgrade=true ignores
        // fromBookshelf.
        String desc = activity.getString(upgrade ? R.string.novel_global_tts_guide_dialog_message_upgrade
                : fromBookshelf ? R.string.novel_global_tts_guide_dialog_message_downgrade_bookshelf
                : R.string.novel_global_tts_guide_dialog_message_downgrade);
        String btnText = activity.getString(upgrade ? R.string.novel_global_tts_trail_now_button
                : R.string.novel_global_tts_not_support_button);
        String iconName = upgrade ? "novel_global_tts_upgrade_dialog_icon" : null;
        int btnColor = NovelAdUtils.getResColor(upgrade ? R.color.NC1 : R.color.GC1);

        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder<>();
        builder.titleText = title;
        AlignTextView.Align align = AlignTextView.Align.ALIGN_CENTER;
        builder.descText = desc;
        builder.descAlign = align;
        builder.btn1Text = btnText;
        builder.btn1Color = btnColor;
        builder.iconName = iconName;
        // cancelable is false and only button one is set here. The adapter receives both the
        // caller's callback and the upgrade flag.
        builder.cancelable = false;
        builder.listener = new DialogListenerAdapter(callback, upgrade);
        builder.callback = new GlobalTtsToggle();
        builder.build().show(activity);
    }

    /**
     * Builds the same dialog as showFreeTrialDialog, but the payload comes from the Serializable
     * "entity" inside the intent's "bundle" extra, and no item is set. A missing bundle or entity
     * ends the call without showing anything.
     */
    public static void showFromIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) return;
        if (sShowing) return;

        Bundle bundle = GlobalTtsUtils.getIntentExtra(intent, "bundle", null);
        EventPayload payload = bundle != null ? (EventPayload) bundle.getSerializable("entity") : null;
        if (payload == null) return;

        String title = payload.useAlternateTitle ? payload.alternateTitle : payload.title;
        String desc = payload.message;
        String btn1 = payload.yellowButtonText;
        if (!TextUtils.isEmpty(btn1)) {

            TtsStatistics.getInstance().reportAdShow("novel",
                    "show", "afd", "1429", "tts_free", null, null, null);
        }
        int btnColor1 = NovelAdUtils.getResColor(R.color.GC1);
        String btn2 = payload.blueButtonText;
        int btnColor2 = NovelAdUtils.getResColor(R.color.NC1);

        TtsRewardListener listener = new TtsRewardListener(payload);
        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder<>();
        builder.titleText = title;
        builder.descText = desc;
        builder.btn1Text = btn1;
        builder.btn1Color = btnColor1;
        builder.btn2Text = btn2;
        builder.btn2Color = btnColor2;
        builder.listener = listener;
        builder.callback = new GlobalTtsToggle();
        builder.build().show(activity);
    }

    /**
     * 检查网络状况，网络不可用时提示并回调 null
     *
     * @param activity 上下文对象
     * @param callback 结果回调
     */
    /** The mobile-network reminder before listening; see checkNetworkAndShow. */
    public static void showTtsDialog(Activity activity, Callback2<Object> callback) {
        checkNetworkAndShow(activity, callback);
    }

    /**
     * With no network it shows a toast, passes null to the callback if one was given, and stops.
     * Otherwise it posts MobileNetworkDialogRunnable to the UI thread, so the caller need not be
     * on that thread. A null activity or sShowing set to true returns without calling the callback
     * at all.
     */
    public static void checkNetworkAndShow(Activity activity, Callback2<Object> callback) {
        if (activity == null) return;
        if (sShowing) return;

        if (!NetworkUtils.isNetworkAvailable()) {
            DebugLogger.makeText(activity, "网络已断开，请检查网络设置").show(false);
            if (callback != null) callback.onResult(null);
            return;
        }

        activity.runOnUiThread(new MobileNetworkDialogRunnable(activity, callback));
    }

    /**
     * Reads a TtsMultiRolesInfo entity and an int "bundle_type" from the intent's bundle. The type
     * stays 0 when the bundle is absent, and Bundle.getInt also yields 0 when the key is missing.
     */
    public static void showMultiRoleFromIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) return;
        if (sShowing) return;

        Bundle bundle = GlobalTtsUtils.getIntentExtra(intent, "bundle", null);
        TtsMultiRolesInfo multiRolesInfo = null;
        int BundleTypeLucky = 0;
        if (bundle != null) {
            multiRolesInfo = (TtsMultiRolesInfo) bundle.getSerializable("entity");
            BundleTypeLucky = bundle.getInt("bundle_type");
        }
        if (multiRolesInfo == null) {
            return;
        }

        // MultiRoleDialog, built from the activity and the roles info, serves as the dialog
        // listener.
        MultiRoleDialog listener = new MultiRoleDialog(activity, multiRolesInfo);
        String title = "";
        String desc = "";
        String btn1Text = "";
        String btn2Text = "";
        int btnColor1 = 0;
        int btnColor2 = 0;

        // 1：带广告按钮；2：仅开通会员按钮
        switch (BundleTypeLucky) {
            case 1:

                TtsStatistics.getInstance().reportAdShow("novel",
                        "show", "afd",
                        "1429", "tts_multi", null, null, null);

                title = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_title);
                desc = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad);
                btn1Text = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_button1);
                btnColor1 = NovelAdUtils.getResColor(R.color.GC1);
                btn2Text = activity.getString(R.string.novel_global_tts_open_vip_dialog_button);
                btnColor2 = NovelAdUtils.getResColor(R.color.NC1);
                break;
            case 2:
                desc = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
                title = activity.getString(R.string.novel_global_tts_multi_roles_trail_dialog_title);
                btn1Text = "";
                btnColor1 = NovelAdUtils.getResColor(R.color.GC1);
                btn2Text = activity.getString(R.string.novel_global_tts_open_vip_dialog_button);
                btnColor2 = NovelAdUtils.getResColor(R.color.NC1);
                break;
            default:
                return;
        }

        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder<>();
        builder.titleText = title;
        builder.descText = desc;
        builder.btn1Text = btn1Text;
        builder.btn1Color = btnColor1;
        builder.btn2Text = btn2Text;
        builder.btn2Color = btnColor2;
        // item carries the bundle type number here, whereas showFreeTrialDialog passes a String.
        builder.item = BundleTypeLucky;
        builder.listener = listener;
        builder.callback = new GlobalTtsToggle();
        builder.build().show(activity);
    }
}
