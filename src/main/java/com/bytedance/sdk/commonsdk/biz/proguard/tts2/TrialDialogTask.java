/*
 * Delayed runnable posted by MultiRoleDialog.onSuccess that speaks a one-time guide message
 * through the voice controller. It acts only while the dialog's pending flag is still true, picks
 * the ad message when vipState is true and the plain message otherwise, then clears pending so a
 * repeat run does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.GuideTtsIds;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.example.novelaarmerge.R;

public class TrialDialogTask implements Runnable {
    public final MultiRoleDialog dialog;

    public TrialDialogTask(MultiRoleDialog localDialogVariable) {
        dialog = localDialogVariable;
    }

    @Override
    public void run() {
        MultiRoleDialog owner = this.dialog;
        if (owner.pending) {
            String msg;
            if (owner.vipState) {
                msg = AppHelper.getAppContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad);
            } else {
                msg = AppHelper.getAppContext().getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
            }
            ReaderVoiceController.getInstance().speakTts(GuideTtsIds.jiliVideoTtsId, msg);
            dialog.pending = false;
        }
    }
}
