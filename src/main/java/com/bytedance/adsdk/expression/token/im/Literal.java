/*
 * Lists the expression literals true, false and null, and resolves them by name without regard to
 * case.
 */
package com.bytedance.adsdk.expression.token.im;

import com.bytedance.sdk.commonsdk.biz.proguard.marker2.MarkerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 表达式单词
 */
public enum Literal implements MarkerInterface {
  TRUE,
  FALSE,
  NULL;

  private static final Map<String, Literal> lookup = new HashMap<String, Literal>(128);

  static {
    Literal[] literals = Literal.values();
    for (Literal l : literals) {
      // Keys are lower-cased, so fromName("True") and fromName("TRUE") both return TRUE.
      lookup.put(l.name().toLowerCase(), l);
    }
  }

  /**
   * An unknown name returns null, and a null argument throws NullPointerException.
   */
  public static Literal fromName(String value) {
    return lookup.get(value.toLowerCase());
  }
}
