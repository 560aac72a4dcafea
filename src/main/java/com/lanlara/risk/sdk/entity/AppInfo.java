/*
 * Mutable holder for one installed application's identity, version, install and update times and
 * storage sizes, filled through setters and read back through getters. No method derives one field
 * from another, so totalBytes is whatever the caller stores, not a sum of appBytes, cacheBytes and
 * dataBytes. The four byte counts start at 0; id, the timestamps, versionCode and openBarrierFree
 * start at Java's default 0; the strings start at null. toString joins every field in declaration
 * order, ending with sha1, into one line.
 */
package com.lanlara.risk.sdk.entity;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.a0BA9su101a0BA9su9a4u101;

/**
 * 应用程序信息
 */
public class AppInfo {
  private long id;

  private String packageName;

  private String appName;

  /**
   * 安装时间
   */
  private long installTime;
  /**
   * 最后更新时间
   */
  private long updateTime;

  private String versionName;

  private int versionCode;

  /**
   * apk大小
   */
  private long appBytes = 0L;
  /**
   * cache 大小
   */
  private long cacheBytes = 0L;
  /**
   * data 大小
   */
  private long dataBytes = 0L;
  /**
   * total大小
   */
  private long totalBytes = 0L;

  /**
   * Int flag stored exactly as given; the setter and getter do no range check, so any int passes
   * through unchanged.
   */
  private int openBarrierFree;

  /**
   * The size getters and setters convert no units, so every caller must write and read these longs
   * in the same unit.
   */
  public long getAppBytes() {
    return appBytes;
  }

  public String getAppName() {
    return appName;
  }

  public long getCacheBytes() {
    return cacheBytes;
  }

  public long getDataBytes() {
    return dataBytes;
  }

  public long getId() {
    return id;
  }

  public long getInstallTime() {
    return installTime;
  }

  public int getOpenBarrierFree() {
    return openBarrierFree;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getSha1() {
    return sha1;
  }

  public long getTotalBytes() {
    return totalBytes;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setAppBytes(long appBytes) {
    this.appBytes = appBytes;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setCacheBytes(long cacheBytes) {
    this.cacheBytes = cacheBytes;
  }

  public void setDataBytes(long dataBytes) {
    this.dataBytes = dataBytes;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setInstallTime(long installTime) {
    this.installTime = installTime;
  }

  public void setOpenBarrierFree(int openBarrierFree) {
    this.openBarrierFree = openBarrierFree;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setSha1(String sha1) {
    this.sha1 = sha1;
  }

  public void setTotalBytes(long totalBytes) {
    this.totalBytes = totalBytes;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  /**
   * sha1 is declared after the accessors but is an ordinary instance field: it stays null until
   * setSha1 is called, and toString prints it last.
   */
  private String sha1;

  @Override
  public String toString() {
    // Each label piece comes from a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā called with two empty
    // strings. String fields are followed by a quote character, and the result ends with a closing
    // brace. A null string field prints as "null" under string concatenation.
    return a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + id + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + packageName + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + appName + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + installTime + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + updateTime + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + versionName + '\'' + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + versionCode + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + appBytes + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + cacheBytes + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + dataBytes + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + totalBytes + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + openBarrierFree + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + sha1 + '}';
  }
}
