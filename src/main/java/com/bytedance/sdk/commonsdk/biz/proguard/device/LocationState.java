/*
 * Holds the last known location, its source name, a timestamp and a location provider in static
 * fields, so all callers share one copy; each setter simply overwrites the previous value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.location.Location;

import com.bytedance.sdk.commonsdk.biz.proguard.location.LocationProvider;

public class LocationState {

  private static LocationProvider provider;
  /**
   * Until the matching setter runs, the getters return null, or 0 for the timestamp.
   */
  private static Location lastLocation = null;
  private static String sourceName = null;
  private static long timestamp = 0;

  public LocationState() {
  }

  public static void setLastLocation(Location location) {
    lastLocation = location;
  }

  public static void setProvider(LocationProvider newProvider) {
    provider = newProvider;
  }

  public static Location getLastLocation() {
    return lastLocation;
  }

  public static long getTimestamp() {
    return timestamp;
  }

  public static String getSourceName() {
    return sourceName;
  }

  public static LocationProvider getProvider() {
    return provider;
  }

  public static void setTimestamp(long newTimestamp) {
    timestamp = newTimestamp;
  }

  public static void setSourceName(String name) {
    sourceName = name;
  }
}
