/*
 * Resolves the playback speed multiplier from three levels: a global value shared by all instances
 * and persisted in preferences, and per-instance drama and episode values where 0 means unset.
 * Reads fall back from episode to global, or from drama to global when the drama key changes.
 * Writes clamp the speed to above 0 and at most 3.
 */
package com.bytedance.sdk.djx.proguard.speed

import com.bytedance.sdk.djx.DJXPlaySpeedScope
import com.bytedance.sdk.djx.core.business.budrama.DramaSpeedUpdater
import com.bytedance.sdk.djx.model.ev.BEGlobalSpeedUpdate
import com.bytedance.sdk.djx.utils.SP
import com.bytedance.sdk.djx.utils.bus.DJXBus

/**
 * 播放器速度倍率
 */
class PlaybackSpeed {



    /**
     * 从持久化数据中加载全局倍率
     */
    fun loadGlobalSpeed(): Float {
        // 0 means not loaded yet, so the stored value (default 1.0) is read once and then cached
        // in the shared field.
        if (globalSpeed == 0f) {
            globalSpeed = SP.ttPlayerGlobalSpeed().getFloat("djxsdk_tt_player_global_speed", 1.0f)
        }
        return globalSpeed
    }

    /**
     * 当前生效的倍率
     * 优先级：集级别 > 全局
     *
     * @return Float
     */
    fun getEffectiveSpeed(): Float {
        if (episodeSpeed == 0f) {
            return loadGlobalSpeed()
        }
        return episodeSpeed
    }

    /**
     * 设置播放器倍率
     *
     * @param speed          倍率
     * @param speedScope 作用域：全局/剧/集
     */
    fun setSpeed(speed: Float, speedScope: DJXPlaySpeedScope) {
        var newSpeed = speed
        when {
            // Clamps the input: 0 or negative becomes 1 and anything above 3 becomes 3, so 5 is
            // stored as 3. A global scope falls into the else branch and changes nothing on this
            // instance.
            newSpeed <= 0 -> newSpeed = 1f
            newSpeed > 3 -> newSpeed = 3f
        }
        when (speedScope) {
            DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA -> {
                dramaSpeed = newSpeed
                episodeSpeed = newSpeed
            }
            DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_EPISODE -> {
                episodeSpeed = newSpeed
            }
            else -> {}
        }
    }

    /**
     * 重置剧/集级别的倍率
     */
    fun resetSpeed() {
        // If the global value was never loaded, both become 0 and later reads fall back to loading
        // it.
        dramaSpeed = globalSpeed
        episodeSpeed = dramaSpeed
    }

    /**
     * 同一 key 且已设置剧级别倍率时返回剧级别倍率，否则记录 key 并返回全局倍率
     */
    fun getSpeedForKey(dKey: Long): Float {
        // Example: after setSpeed(1.5, DRAMA), the first call with key 7 records 7 and returns
        // global, the next call with 7 returns 1.5, and a call with 8 records 8 and returns global
        // again.
        if (dramaSpeed == 0f || cachedKey != dKey) {
            cachedKey = dKey
            return loadGlobalSpeed()
        }
        return dramaSpeed
    }

    companion object {

        /**
         * Shared by every instance; saveGlobalSpeed writes it and loadGlobalSpeed fills it lazily.
         */
        private var globalSpeed: Float = 0f

        /**
         * 保存全局倍率
         */
        @JvmStatic
        fun saveGlobalSpeed(speed: Float) {
            globalSpeed = speed
            when {
                speed <= 0 -> globalSpeed = 1f
                speed > 3 -> globalSpeed = 3f
            }
            // Persists the clamped value, then notifies bus listeners and the drama updater in
            // that order.
            SP.ttPlayerGlobalSpeed().put("djxsdk_tt_player_global_speed", globalSpeed)

            DJXBus.getInstance().sendEvent(BEGlobalSpeedUpdate.build())

            DramaSpeedUpdater().update(globalSpeed)
        }
    }

    private var dramaSpeed: Float = 0f
    private var episodeSpeed: Float = 0f
    private var cachedKey: Long = 0L
}
