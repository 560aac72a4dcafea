/*
 * Defers startup work to the main-thread handler: schedule posts it after the delay unless the
 * context's package differs from AppEnv's (a throwing check still schedules), and run passes the
 * loaded config to g, reports any failure, then starts a TaskScheduler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.upload;

import android.content.Context;

import com.bytedance.b.c.dj.g;
import com.bytedance.sdk.commonsdk.biz.proguard.core.ConfigLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.core.ErrorReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.schedule.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThread;
import com.bytedance.sdk.commonsdk.biz.proguard.env.AppEnv;

public final class DelayedStartupTask implements Runnable {
  private Context context;

  private DelayedStartupTask(Context context) {
    this.context = context;
  }

  public static void schedule(Context context, int delayMillis) {
    try {
      String packageName = AppEnv.getInstance().getPackageName();
      // Skip when the context belongs to another package.
      if (!packageName.equals(context.getPackageName())) {
        return;
      }
    } catch (Exception ignored) {
    }
    MainThread.getHandler().postDelayed(new DelayedStartupTask(context), delayMillis);
  }

  @Override
  public void run() {
    try {
      new g(context).EeKkXgĄEeKkXgϮĄ(ConfigLoader.load(context));
    } catch (Throwable throwable) {
      try {
        ErrorReporter.report(throwable);
      } catch (Throwable reportError) {
        // Reporting failed too, so the scheduler is started here before rethrowing, keeping it
        // started on this path as well.
        TaskScheduler.create(MainThread.getHandler(), context).start();
        throw reportError;
      }
    }
    TaskScheduler.create(MainThread.getHandler(), context).start();
  }

  public static void start(Context context) {
    // A zero delay still posts the task, so it runs on a later main-loop pass, not inline.
    schedule(context, 0);
  }
}
