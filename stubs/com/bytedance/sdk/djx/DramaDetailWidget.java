// Part of the short-drama SDK stand-in (com.bytedance.sdk.djx): the player widget. It shows no
// video; it reports the episode it plays and runs the unlock flow for locked episodes through
// the app's unlock listener (episodes 1..freeSet are free, a verified reward opens lockSet more).
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

class DramaDetailWidget implements IDJXWidget {
    private final DJXDrama drama;
    private final DJXDramaDetailConfig config;
    private final PlayerFragment fragment = new PlayerFragment();
    private int unlockedUpTo;
    private boolean started;

    DramaDetailWidget(DJXWidgetDramaDetailParams params) {
        drama = params == null ? null : new DJXDrama(params.id, params.index);
        config = params == null ? null : params.config;
        unlockedUpTo = config == null ? 0 : config.freeSet;
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (drama == null) {
            return;
        }
        if (config != null && config.listener != null) {
            config.listener.onDJXPageChange(index, extra(index));
        }
        play(index);
    }

    @Override
    public void destroy() {
        fragment.widget = null;
    }

    void onShown() {
        if (!started && drama != null) {
            started = true;
            play(drama.index);
        }
    }

    private Map<String, Object> extra(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("index", index);
        return map;
    }

    private void play(final int index) {
        drama.index = index;
        if (index <= unlockedUpTo || config == null || config.unlockListener == null) {
            DJXSdk.recordWatched(new DJXDrama(drama.id, index));
            if (config != null && config.listener != null) {
                config.listener.onDJXVideoPlay(extra(index));
            }
            return;
        }
        final IDJXDramaUnlockListener unlock = config.unlockListener;
        unlock.unlockFlowStart(drama, new IDJXDramaUnlockListener.UnlockCallback() {
            private boolean answered;

            @Override
            public void onConfirm(final com.bytedance.sdk.djx.model.DJXDramaUnlockInfo info) {
                if (answered) {
                    return;
                }
                answered = true;
                if (info == null || info.cancelUnlock) {
                    unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, null);
                    return;
                }
                unlock.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String ecpm) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (result == null || !result.verified) {
                            unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, null);
                            return;
                        }
                        unlockedUpTo = Math.max(unlockedUpTo, index - 1 + Math.max(1, info.lockSet));
                        unlock.unlockFlowEnd(drama, null, null);
                        play(index);
                    }

                    @Override
                    public void onError() {
                        // The app's own unlock ad failed: the episode stays locked.
                        unlock.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, null);
                    }
                });
            }
        }, null);
    }

    /** The widget's page: an empty frame, as no video is played here. */
    public static class PlayerFragment extends Fragment {
        DramaDetailWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) {
                widget.onShown();
            }
        }
    }
}
