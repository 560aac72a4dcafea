package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.Callback2;

public class TtsSwitchCallback extends Callback2<Object>{
    public final ReaderTtsListener owner;

    public TtsSwitchCallback(ReaderTtsListener localDialogVariable) {
        owner = localDialogVariable;
    }

    @Override
    public void onResult(Object obj) {
        // An expired play right starts the reward flow on the host view's activity, if there is a view. Otherwise
        // playback resumes. The result object is ignored.
        if (RewardManager.getInstance().checkPlayExpired(true)) {
            if (this.owner.mPageView != null) {
                RewardManager.getInstance().startRewardPlay(this.owner.mPageView.getActivity());
            }
        } else {
            ReaderVoiceController.getInstance().continuePlay();
        }
    }
}
