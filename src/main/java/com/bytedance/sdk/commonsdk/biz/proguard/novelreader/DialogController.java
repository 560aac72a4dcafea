/*
 * Handles the two outcomes of the multi-role TTS dialog. Each path reports a result code to the
 * shared video reward callback if one is set, finishes the held activity, acts on the roles info
 * when it is present, and sends a click event. Confirming stores the roles and requests the
 * multi-role reward, while dismissing refreshes the shelf.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelreader;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.RefreshTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.ShelfActionTask;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.TtsRoleState;

import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;

public class DialogController {
    /**
     * Picks the label of the dismiss event: AIrole_popup2 when true, and AIrole_popup1 when false,
     * which is the default.
     */
    public boolean aiRole;
    public Activity activity;
    public TtsMultiRolesInfo rolesInfo;

    public DialogController(Activity activity, TtsMultiRolesInfo listener) {
        this.activity = activity;
        this.rolesInfo = listener;
    }

    public void onConfirm() {
        ShelfCallback callback = NovelUtility.videoRewardCallback;
        if (callback != null) {
            // Confirm reports code 4 and dismiss reports code 5, each with 0 as the second
            // argument.
            callback.onResult(4, 0);
        }
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            currentActivity.finish();
        }
        TtsMultiRolesInfo dialog = this.rolesInfo;
        if (dialog != null) {
            // The selected roles are written to the shared static state before the reward request
            // is sent.
            TtsRoleState.selectedRoles = dialog.roles;
            NovelAdRepository.INSTANCE.requestTtsMultirolesReward(new RefreshTask(), new ShelfActionTask());
        }
        NovelUtils.reportEvent(AdUtils.getReadModeTag(true), "click", "afd", "1429", "tts_multi", null, null);
    }

    public void onDismiss() {
        ShelfCallback callback = NovelUtility.videoRewardCallback;
        if (callback != null) {
            callback.onResult(5, 0);
        }
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            currentActivity.finish();
        }
        if (this.rolesInfo != null) {
            ShelfManager.getInstance().refreshShelf("memberReaderTTS");
        }
        NovelUtils.reportEvent("novel", "click", "reader_setting", this.aiRole ? "AIrole_popup2" : "AIrole_popup1");
    }
}
