package com.zalvifen.wzoltr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fezfs.zsas";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 12030;
  public static final String VERSION_NAME = "1.2.3.0";
  public static final String env = "product";
}
