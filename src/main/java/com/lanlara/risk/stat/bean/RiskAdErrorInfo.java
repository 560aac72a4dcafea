/*
 * Record of one ad error: source, slot type, place id, error type, code and message, an adp string
 * and a timestamp. Fields are public and also have plain getters and setters that do no checks, so
 * both paths change the same state. All strings start null and the timestamp starts at 0.
 */
package com.lanlara.risk.stat.bean;

/**
 * 风控-广告错误信息
 */
public class RiskAdErrorInfo {
  /**
   * 广告源
   */
  public String adSource;
  /**
   * 广告位类型
   */
  public String adSpaceType;
  /**
   * 广告位id
   */
  public String placeId;
  /**
   * 错误类型
   */
  public String errorType;
  /**
   * 错误码
   */
  public String errorCode;
  /**
   * 错误信息
   */
  public String errorMsg;

  /**
   * adp is a plain string carried alongside the error fields; this class gives it no format.
   */
  public String adp;

  /**
   * This class fixes no unit for timestamp, and setTimestamp stores any long, including 0 or a
   * negative value.
   */
  public long timestamp;

  public String getAdSource() {
    return adSource;
  }

  public String getAdSpaceType() {
    return adSpaceType;
  }

  public String getAdp() {
    return adp;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public String getErrorType() {
    return errorType;
  }

  public String getPlaceId() {
    return placeId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setAdSource(String adSource) {
    this.adSource = adSource;
  }

  public void setAdSpaceType(String adSpaceType) {
    this.adSpaceType = adSpaceType;
  }

  public void setAdp(String adp) {
    this.adp = adp;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setErrorType(String errorType) {
    this.errorType = errorType;
  }

  public void setPlaceId(String placeId) {
    this.placeId = placeId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
