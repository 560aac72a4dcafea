/*
 * Holds a login flag, a member id and a phone number string, each stored as given. The ints
 * default to 0 and the mobile string to null until set.
 */
package com.hz.wzsdk.core.entity.reawrd;

import java.io.Serializable;

public class BonusFailBean implements Serializable {
  private int isLogin;
  private int memberId;
  private String mobile;
  
  public int getIsLogin() { return this.isLogin; }

  public int getMemberId() { return this.memberId; }

  public String getMobile() { return this.mobile; }
  
  public void setIsLogin(int isLogin) { this.isLogin = isLogin; }

  public void setMemberId(int memberId) { this.memberId = memberId; }

  public void setMobile(String mobile) { this.mobile = mobile; }

}
