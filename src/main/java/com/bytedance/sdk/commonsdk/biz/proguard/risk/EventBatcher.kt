/*
 * Queues event maps in a shared synchronized list and hands a snapshot of it to a background
 * FlushTask, which removes the sent events and clears flushing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.risk

import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors
import java.util.Collections

open class EventBatcher {
    //公共对象区域
    val pendingEvents: MutableList<Map<String, Any>> = Collections.synchronizedList(mutableListOf<Map<String, Any>>())
    var lastFlushTime: Long = 0

    var flushing = false



    companion object {
        var instance = EventBatcher()
    }

    fun add(event: Map<String, Any>?) {
        if (event == null) return
        pendingEvents.add(event)

        if (flushing) return

        val currentList = pendingEvents.toMutableList()
        synchronized(this) {
            val now = System.currentTimeMillis()
            // Rechecked under the lock so only one caller schedules a flush; with the last flush
            // at 1000 and now at 1080, nothing is scheduled and the event waits for a later add.
            if (!flushing && now - lastFlushTime >= 100) {
                flushing = true
                AppExecutors.getInstance().execute(FlushTask(currentList, this))
            }
        }
    }
}
