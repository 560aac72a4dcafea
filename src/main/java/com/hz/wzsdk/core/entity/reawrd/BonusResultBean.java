/*
 * Holds reward figures: two float amounts, two int gold counts, a currency type, an achievement
 * flag, two display strings and two double rates. Nothing is computed here, and each getter
 * returns the stored value.
 */
package com.hz.wzsdk.core.entity.reawrd;

import java.io.Serializable;

public class BonusResultBean implements Serializable {
  /**
   * Amounts are float while the rates are double. Widening a float to double exposes its rounding,
   * for example 0.1f read as a double is 0.10000000149011612.
   */
  private float amount;
  private int currencyType;
  private int gold;
  private int isAchievement;
  private float rewardAmount;
  private int rewardGold;
  /**
   * The display strings are set separately from the numeric fields, not derived from them. They
   * can disagree if only one side is updated.
   */
  private String showRewardAmount;
  private String showRewardGold;
  /**
   * Any double is stored as given, and no range such as 0 to 1 is enforced.
   */
  private double taskAmountReduceRateReal;
  private double taskEstimateReduceRateReal;

  public float getAmount() { return this.amount; }

  public int getCurrencyType() { return this.currencyType; }

  public int getGold() { return this.gold; }

  public int getIsAchievement() { return this.isAchievement; }

  public float getRewardAmount() { return this.rewardAmount; }

  public int getRewardGold() { return this.rewardGold; }

  public String getShowRewardAmount() { return this.showRewardAmount; }

  public String getShowRewardGold() { return this.showRewardGold; }

  public double getTaskAmountReduceRateReal() {
    return this.taskAmountReduceRateReal;
  }

  public double getTaskEstimateReduceRateReal() { return this.taskEstimateReduceRateReal; }

  public void setAmount(float amount) { this.amount = amount; }

  public void setCurrencyType(int currencyType) { this.currencyType = currencyType; }

  public void setGold(int gold) { this.gold = gold; }

  public void setIsAchievement(int isAchievement) { this.isAchievement = isAchievement; }

  public void setRewardAmount(float rewardAmount) { this.rewardAmount = rewardAmount; }

  public void setRewardGold(int rewardGold) { this.rewardGold = rewardGold; }

  public void setShowRewardAmount(String showRewardAmount) { this.showRewardAmount = showRewardAmount; }

  public void setShowRewardGold(String showRewardGold) { this.showRewardGold = showRewardGold; }

  public void setTaskAmountReduceRateReal(double taskAmountReduceRateReal) { this.taskAmountReduceRateReal = taskAmountReduceRateReal; }

  public void setTaskEstimateReduceRateReal(double taskEstimateReduceRateReal) { this.taskEstimateReduceRateReal = taskEstimateReduceRateReal; }

}
