/*
 * Serializable wrapper around a list of domain-name strings, which it stores and returns by
 * reference without copying.
 */
package com.lanlara.risk.sdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 域名池
 */
public class DomainPoolBean implements Serializable {
  private List<String> dmList;

  public void setDomainNameList(List<String> list) {
    this.dmList = list;
  }

  public List<String> getDomainNameList() {
    return dmList;
  }
}
