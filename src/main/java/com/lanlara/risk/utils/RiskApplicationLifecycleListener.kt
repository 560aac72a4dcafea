/*
 * Tracks foreground and background transitions from activity lifecycle callbacks. A count of
 * started activities marks the app as backgrounded when it drops to 0 and records the time. The
 * next start restarts compass monitoring. If more than 10 seconds have passed and the SDK is
 * initialized, it also flushes pending events and runs the Wi-Fi reporter. Created and paused
 * activities trigger pending ad uploads, and the resumed activity is kept in a soft reference.
 */
package com.lanlara.risk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import app.domain.pool.sync.WifiRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskAdUploader
import com.bytedance.sdk.commonsdk.biz.proguard.risk.RiskEventUploader
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.util.RiskLog
import com.lanlara.risk.RiskSDKIml

import java.lang.ref.SoftReference
import java.lang.reflect.Method

@Keep
class RiskApplicationLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities that have started but not yet stopped; it never goes below 0.
     */
    private var activityNum = 0
    private var toBack = false

    private var tempTime: Long = 0


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)
        // Only reading the shared uploader happens under the lock; uploadPending runs after the
        // lock is released.
        synchronized(RiskAdUploader.lock) {
            RiskAdUploader.riskAdUploader
        }.uploadPending()
    }


    override fun onActivityPaused(activity: Activity) {
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)
        synchronized(RiskAdUploader.lock) {
            RiskAdUploader.riskAdUploader
        }.uploadPending()
    }


    override fun onActivityStarted(activity: Activity) {
        activityNum++
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)

        if (toBack) {
            RiskLog.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            toBack = false
            // Example: stopping at t=0 and restarting at t=12000 ms flushes, while a 5000 ms gap
            // does not, though monitoring still restarts below.
            if (System.currentTimeMillis() - tempTime > 10000) {
                if (RiskSDKUtils.init) {
                    synchronized(RiskEventUploader.lock) {
                        RiskEventUploader.riskEventUploader
                    }.flushPending()
                    WifiRiskReporter.instance.runAsyncTask()

                }
            }

            (RiskSDKIml.riskSDKIml as RiskSDKUtils).compassManager?.startMonitoring()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)
    }
    override fun onActivityResumed(activity: Activity) {
        // The soft reference lets the activity be reclaimed, so readers must handle a null
        // referent.
        currentActivity = SoftReference(activity)
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)
    }

    override fun onActivityStopped(activity: Activity) {
        RiskLog.d(StringDecoder.decode("", "") + activity.javaClass.name)
        // The guard keeps the count from going negative if a stop arrives without a matching
        // start.
        if (activityNum > 0) {
            activityNum--
        }
        if (activityNum == 0) {
            toBack = true
            RiskLog.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            tempTime = System.currentTimeMillis()
            (RiskSDKIml.riskSDKIml as RiskSDKUtils).compassManager?.stopMonitoring()
        }
    }

    @Keep
    companion object {
        var currentActivity: SoftReference<Activity>? = null
        @Keep
        fun listenForClickEvents(view: ViewGroup) {

        }



        @SuppressLint("ClickableViewAccessibility")
        private fun listenViewForClickEvents(view: View) {
            // Children are handled before the view itself, so every view in the tree gets the
            // listener.
            if (view is ViewGroup) {
                (0 until view.childCount).forEach {
                    listenViewForClickEvents(view.getChildAt(it))
                }
            }
            try {
                // Looks up a View method that takes an OnTouchListener by reflection and makes it
                // accessible before invoking it. Any failure is printed, and only this view is
                // skipped because its children were already handled.
                val m: Method = View::class.java.getDeclaredMethod(
                    StringDecoder.decode("", ""),
                    View.OnTouchListener::class.java
                )
                m.isAccessible = true
                m.invoke(view, View.OnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            RiskLog.d(StringDecoder.decode("", "") + v.javaClass.simpleName)
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the view's normal handling
                    // still runs.
                    return@OnTouchListener false
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        @Keep
        fun listenForClickEvents() {
        }
    }

}
