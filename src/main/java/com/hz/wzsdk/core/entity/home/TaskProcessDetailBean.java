/*
 * Holds one task's progress numbers: base price and current and accelerated progress as doubles,
 * plus four integer status fields. Values pass through unchanged, and nothing enforces bounds or
 * any ordering between them.
 */
package com.hz.wzsdk.core.entity.home;

import java.io.Serializable;

public class TaskProcessDetailBean implements Serializable {
  /**
   * Doubles default to 0.0 and accept any value, including negatives or NaN. Whether progress is a
   * fraction or a percentage is not fixed here.
   */
  private double accelerateProgress;
  private double basePrice;
  private double currentProgress;
  /**
   * Integer status fields default to 0 when never set.
   */
  private int isActivateFirst;
  private int taskLimitStatus;
  private int taskStatus;
  private int taskStepStatus;


  public double getAccelerateProgress() { return this.accelerateProgress; }

  public double getBasePrice() { return this.basePrice; }

  public double getCurrentProgress() { return this.currentProgress; }

  public int getIsActivateFirst() { return this.isActivateFirst; }

  public int getTaskLimitStatus() { return this.taskLimitStatus; }

  public int getTaskStatus() { return this.taskStatus; }

  public int getTaskStepStatus() {
    return this.taskStepStatus;
  }

  public void setAccelerateProgress(double accelerateProgress) { this.accelerateProgress = accelerateProgress; }

  public void setBasePrice(double basePrice) { this.basePrice = basePrice; }

  public void setCurrentProgress(double currentProgress) { this.currentProgress = currentProgress; }

  public void setIsActivateFirst(int isActivateFirst) { this.isActivateFirst = isActivateFirst; }

  public void setTaskLimitStatus(int taskLimitStatus) { this.taskLimitStatus = taskLimitStatus; }

  public void setTaskStatus(int taskStatus) { this.taskStatus = taskStatus; }

  public void setTaskStepStatus(int taskStepStatus) {
    this.taskStepStatus = taskStepStatus;
  }
}
