package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The multi-role TTS manager's receiver (MultiRoleTtsManager.receiver). Read as the day-change
 * receiver: the manager's only time-bound state is the daily free seconds, so on
 * ACTION_DATE_CHANGED it starts the new day as resolveSpeakMode's new-day branch does (stores the
 * date, restores the day's free seconds and clears the reward seconds).
 */
public class AppContextHolder extends BroadcastReceiver {
    public final MultiRoleTtsManager manager;

    public AppContextHolder(MultiRoleTtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) || manager.context == null) {
            return;
        }
        manager.context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE).edit()
                .putLong("key_tts_multi_roles_free_last_date", System.currentTimeMillis()).apply();
        manager.setRemainingTime(true, (int) manager.context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE)
                .getLong("key_tts_multi_free_total_left_time", 300));
        manager.setRemainingTime(false, -1);
    }
}
