/*
 * Routes a TimedRunnable to one of three ARTERY pools by its priority. It asks the pools in a
 * fixed order and stops at the first that accepts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dispatch;

import base.base.app.thread.mode.PoolType;

import com.bytedance.sdk.commonsdk.biz.proguard.pool.TaskWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TimedRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.scheduler.TaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.config.TaskConfig;

public class TaskDispatcher implements TaskCallback {
    public TaskWrapper secondary;
    public TaskWrapper tertiary;
    public TaskWrapper primary;

    public TaskDispatcher(){
        this.primary = TaskWrapper.create(TaskConfig.PRIMARY_LEVEL, PoolType.ARTERY);
        this.secondary = TaskWrapper.create(TaskConfig.SECONDARY_LEVEL, PoolType.ARTERY);
        this.tertiary = TaskWrapper.create(TaskConfig.TERTIARY_LEVEL, PoolType.ARTERY);
    }


    // Lower priority values may fall back to the later pools.
    public boolean accepts(TimedRunnable value){
         // Priority 0 or 1 tries primary, then secondary, then tertiary; 2 skips primary; 3 tries
         // tertiary only; any other value, negative included, returns false. For example, a
         // priority 2 task that secondary rejects but tertiary takes returns true, and primary is
         // never asked.
         switch (value.priority){
            case 0:
            case 1:
               if (!primary.accepts(value)){
                   if (!secondary.accepts(value)){
                       if (!tertiary.accepts(value)){
                           return false;
                       }
                   }
               }
                return true;
            case 2:
                if (secondary.accepts(value)) {
                    return true;
                }
               if (tertiary.accepts(value)){
                   return true;
               }
                return false;
            case 3:
               return tertiary.accepts(value);
            default:
                break;
        }
        return false;
    }

}
