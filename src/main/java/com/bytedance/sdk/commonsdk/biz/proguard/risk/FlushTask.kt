/*
 * Runs on a background executor to send one snapshot of batched events as a ListPayload. The
 * submit callback records the flush time, removes the snapshot's maps from the batcher's pending
 * list and clears its flushing flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.risk

import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task
import com.bytedance.sdk.commonsdk.biz.proguard.network5.AbstractRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.riskreport.ListPayload
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils

class FlushTask(
    private val items: List<Map<String, Any>>,
    private val self: EventBatcher,
    vararg args: Any?
) : Task(*args) {

    override fun work(vararg args: Any?) {
        try {
            val payload: AbstractRiskReporter = ListPayload(items)

            payload.submit { raw ->
                flushDone(self, items, raw)
            }

        } catch (e: Throwable) {
            LogUtils.logDebug(StringDecoder.decode("", "") + e)
            e.printStackTrace()
        } finally {
            // Clearing the flag here too lets later adds schedule again even when building or
            // submitting the payload throws.
            this.self.flushing = false
        }
    }

    companion object {

        @JvmStatic
        fun flushDone(self: EventBatcher, items: List<Map<String, Any>>, raw: String?) {
            LogUtils.logDebug(StringDecoder.decode("", "") + raw)
            self.lastFlushTime = System.currentTimeMillis()
            // Only maps equal to ones in this snapshot are removed, so events added while the
            // flush ran stay pending for the next one.
            self.pendingEvents.removeAll(items)
            self.flushing = false
        }
    }
}
