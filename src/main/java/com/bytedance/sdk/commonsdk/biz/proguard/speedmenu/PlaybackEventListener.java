/*
 * Handles numbered playback events by updating the owning ToneSelectMenu's AI-role state and
 * asking the ReaderSession to schedule an update. Event 1 restores the stored multi-role remaining
 * time and turns the AI role on. Events 3, 4 and 5 turn it off, event 2 only refreshes, and other
 * codes are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;

public class PlaybackEventListener implements ShelfCallback {
    public final ToneSelectMenu owner;

    public PlaybackEventListener(ToneSelectMenu owner, SpeedMenuInitTask initTask) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int event, int reserved) {
        if (event != 3) {
            // Events 4 and 5 return after refreshing without calling scheduleUpdate, while events
            // 1 and 2 both end with it.
            if (event == 4 || event == 5) {
                ToneSelectMenu.setAiRoleCheckedOf(owner, false);
                ToneSelectMenu.refreshViewOf(owner);
                return;
            } else if (event == 1) {
                int defaultTime = 600;
                SharedPreferences sp = MultiRoleTtsManager.getInstance().context
                        .getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
                // getLong returns 600 when the key is absent, so a first run uses 600; the stored
                // long is narrowed to int.
                int totalLeftTime = (int) sp.getLong("key_tts_multi_reward_total_left_time", defaultTime);
                MultiRoleTtsManager.getInstance().setRemainingTime(false, totalLeftTime);
                ToneSelectMenu.setAiRoleCheckedOf(owner, true);
                // The value passed to applyToneOf is read back from the manager after
                // setRemainingTime, not taken from totalLeftTime directly.
                int remainingTime = MultiRoleTtsManager.getInstance().getRemainingTime(false);
                ToneSelectMenu.applyToneOf(owner, remainingTime, 103);
                ToneSelectMenu.refreshViewOf(owner);
            } else if (event == 2) {
                ToneSelectMenu.refreshViewOf(owner);
                ReaderSession.getInstance().scheduleUpdate();
                return;
            } else {
                return;
            }

            ReaderSession.getInstance().scheduleUpdate();
            return;
        }

        // Event 3 also unchecks the multi-role switch, and skips that step when the switch is
        // null.
        ToneSelectMenu.setAiRoleCheckedOf(owner, false);
        if (ToneSelectMenu.getMultiRoleSwitch(owner) != null) {
            ToneSelectMenu.getMultiRoleSwitch(owner).setChecked(false);
        }
        ReaderSession.getInstance().scheduleUpdate();
    }
}
