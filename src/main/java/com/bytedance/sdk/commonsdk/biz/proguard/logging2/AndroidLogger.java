/*
 * Writes Logger2 messages to android.util.Log under the constructor's tag, translating
 * java.util.logging levels to Android priorities and skipping Level.OFF; a static block caches
 * whether android.util.Log loads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging2;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.Logger2;

import java.util.logging.Level;

/**
 * A simple {@link Logger2} that outputs log messages to {@code android.util.Log}.
 */
public class AndroidLogger implements Logger2 {
   private final String tag;

   private static final boolean androidAvailable;

   static {
      boolean available = false;
      try {
         Class.forName("android.util.Log");
         available = true;
      } catch (ClassNotFoundException e) {
         // not running on Android
      }
      androidAvailable = available;
   }

   public AndroidLogger(String tag) {
      this.tag = tag;
   }

   @Override
   public void log(Level level, String msg) {
      if (level != Level.OFF) {
         Log.println(toAndroidPriority(level), tag, msg);
      }
   }

   @Override
   public void log(Level level, String msg, Throwable thrown) {
      if (level != Level.OFF) {
         // Appending the stack trace after a newline keeps the message and the trace in one log
         // entry.
         Log.println(
                 toAndroidPriority(level),
                 tag,
                 msg + '\n' + Log.getStackTraceString(thrown));
      }
   }

   public static boolean isAndroidAvailable() {
      return androidAvailable;
   }

   /**
    * Each threshold is exclusive: CONFIG (700) is below INFO (800) but not below FINE (500), so it
    * maps to DEBUG; WARNING (900) gives WARN, while SEVERE (1000) and higher give ERROR.
    */
   private int toAndroidPriority(Level level) {
      int value = level.intValue();
      if (value < Level.INFO.intValue()) {
         return value < Level.FINE.intValue() ? Log.VERBOSE : Log.DEBUG;
      }
      if (value < Level.WARNING.intValue()) {
         return Log.INFO;
      }
      if (value < Level.SEVERE.intValue()) {
         return Log.WARN;
      }
      return Log.ERROR;
   }
}
