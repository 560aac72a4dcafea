/*
 * Holds one notice: its id, title, content, a mode string and two integer flags. It is a
 * serializable value with no logic.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

public class IndexNoticeBean implements Serializable {
  private int id;
  /**
   * Both flags are ints that default to 0 when never set, and the class gives no meaning to any
   * other value.
   */
  private int isContinueUse;
  private int isRecommendProduct;
  private String noticeContent;
  /**
   * The mode is free text rather than an enum, so any string, including null, is accepted and
   * returned unchanged.
   */
  private String noticeMode;
  private String noticeTitle;

  public int getId() { return this.id; }

  public int getIsContinueUse() { return this.isContinueUse; }

  public int getIsRecommendProduct() { return this.isRecommendProduct; }

  public String getNoticeContent() { return this.noticeContent; }

  public String getNoticeMode() { return this.noticeMode; }

  public String getNoticeTitle() { return this.noticeTitle; }

  public void setId(int id) { this.id = id; }

  public void setIsContinueUse(int isContinueUse) {
    this.isContinueUse = isContinueUse;
  }

  public void setIsRecommendProduct(int isRecommendProduct) { this.isRecommendProduct = isRecommendProduct; }

  public void setNoticeContent(String noticeContent) { this.noticeContent = noticeContent; }

  public void setNoticeMode(String noticeMode) { this.noticeMode = noticeMode; }

  public void setNoticeTitle(String noticeTitle)
  {
    this.noticeTitle = noticeTitle;
  }
}
