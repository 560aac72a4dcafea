/*
 * Chooses a reading-mode prompt from the "dialog"/"readType" XmlNode tree based on the two flags
 * and the network type. It shows the prompt with ImageUtils2.notifyListener at the
 * "toastType"/"bottom_normal" position. When showDialog is false, a prompt appears only for
 * anonymous users, except for the no-WiFi block prompt, which is always shown. When showDialog is
 * true, the selected prompt is always shown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.text.TextUtils;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig.XmlNode;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 根据 dialog/readType 配置，按网络状态显示对应的阅读模式提示。
 */
public class NetworkCheckTask implements Runnable {
    public final ZLAndroidWidget widget;
    public final boolean showDialog;
    public final boolean checkNetwork;

    public NetworkCheckTask(ZLAndroidWidget widget, boolean showDialog, boolean checkNetwork) {
        this.widget = widget;
        this.showDialog = showDialog;
        this.checkNetwork = checkNetwork;
    }

    @Override
    public void run() {
        // Stays empty on the WiFi branch, and the final isEmpty check then suppresses any prompt.
        String readTypeStr = "";

        ReaderSession session = ReaderSession.from(widget.getContext());
        AdBridge adBridge = session.readerCallback;
        // With no callback, login stays false and uid stays empty, so the user counts as anonymous
        // and the no-WiFi block is never enabled.
        boolean login = false;
        String uid = "";
        if (adBridge != null) {
            login = adBridge.isLogin();
            uid = NovelUtility.getUid();
        }

        boolean shouldNotify = false;

        if (!showDialog) {
            if (checkNetwork) {
                int netType = ImageUtils2.getNetworkType(widget.getContext());
                if (netType == 0) {
                    return;  // 无网络，不提示
                } else if (netType == 1) {
                    // WiFi
                } else {
                    // 非WiFi
                    boolean shouldBlockNonWifi = adBridge != null && adBridge.isNoWifiPromptEnabled();
                    // This early return skips the login check, so the block prompt is shown to
                    // logged-in users as well.
                    if (shouldBlockNonWifi) {
                        readTypeStr = XmlNode.find("dialog").getChild("readType")
                                .getChild("onlineNoWifiDaSheng").getName();
                        String position1 = XmlNode.find("toastType").getChild("bottom_normal").getName();
                        ImageUtils2.notifyListener(widget.getContext(), position1, readTypeStr);
                        return;
                    }
                    readTypeStr = XmlNode.find("dialog").getChild("readType")
                            .getChild("onlineNoWifi").getName();
                }
            } else {
                // 离线模式
                readTypeStr = XmlNode.find("dialog").getChild("readType")
                        .getChild("offline").getName();
            }

            // Only a user who is both logged out and has an empty uid gets the prompt. For
            // example, a logged-in user, or one with a uid of "42", sees nothing.
            if (!login && TextUtils.isEmpty(uid)) {
                shouldNotify = true;
            }
        } else {
            // checkNetwork being false always selects the changeToOffline text.
            if (checkNetwork) {
                int netTypeForDialog = ImageUtils2.getNetworkType(widget.getContext());
                if (netTypeForDialog == 0) {
                    readTypeStr = XmlNode.find("dialog").getChild("readType")
                            .getChild("changeToOnlineNoNetWork").getName();
                } else if (netTypeForDialog == 1) {
                    readTypeStr = XmlNode.find("dialog").getChild("readType")
                            .getChild("changeToOnlineWifi").getName();
                } else {
                    readTypeStr = XmlNode.find("dialog").getChild("readType")
                            .getChild("changeToOnlineNoWifi").getName();
                }
            } else {
                readTypeStr = XmlNode.find("dialog").getChild("readType")
                        .getChild("changeToOffline").getName();
            }

            // The dialog path ignores login state and notifies whenever a text was chosen.
            shouldNotify = true;
        }

        // Both paths share this exit, which also guards against configuration entries whose names
        // are empty.
        if (shouldNotify && !TextUtils.isEmpty(readTypeStr)) {
            String position = XmlNode.find("toastType").getChild("bottom_normal").getName();
            ImageUtils2.notifyListener(widget.getContext(), position, readTypeStr);
        }
    }
}
