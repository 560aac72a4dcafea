/*
 * Spaces out events with a growing gap. Each call to nextInterval returns the current gap and
 * multiplies it by 4, giving 20, 80, 320, and so on up to 327680. tryAcquire returns true until
 * the current deadline passes; it then sets a new, longer deadline and returns false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.recovery;

public class RateLimiter {
  public static final long DEFAULT_PERIOD = 20;

  static long backoffFactor = 4;
  private static long NOT_SET = -1;
  static long MAX_INTERVAL = 327680L;

  private long interval = DEFAULT_PERIOD;
  private long startTime = NOT_SET;
  private long nextAllowedTime;

  public RateLimiter() {
    // The first interval, 20, is used here, so the first deadline is now + 20 and the next gap
    // will be 80.
    nextAllowedTime = now() + nextInterval();
  }

  public RateLimiter(long timeInMilliseconds) {
    this.startTime = timeInMilliseconds;
    nextAllowedTime = now() + nextInterval();
  }

  // Returns the current interval and grows it until MAX_INTERVAL is reached
  private long nextInterval() {
    long rv = interval;
    if(interval < MAX_INTERVAL) {
        interval *= backoffFactor;
    }
    return rv;
  }

  private long now() {
    // Once a start time is set, the clock stays at that value until setStartTime changes it.
    if (startTime != NOT_SET) {
      return startTime;
    }
    return System.currentTimeMillis();
  }

  public boolean tryAcquire() {
    long now = now();
    // A time equal to the deadline still counts as inside the window.
    if (now > nextAllowedTime) {
      nextAllowedTime = now + nextInterval();
      return false;
    } else {
      return true;
    }
  }

  void setStartTime(long s) {
    startTime = s;
  }
}
