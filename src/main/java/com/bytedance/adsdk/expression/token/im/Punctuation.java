/*
 * Lists the parenthesis, bracket and comma symbols of the expression syntax, each holding its
 * source text, with a lookup table keyed by that text and a type check for markers.
 */
package com.bytedance.adsdk.expression.token.im;

import com.bytedance.sdk.commonsdk.biz.proguard.marker2.MarkerInterface;

import java.util.HashMap;
import java.util.Map;

public enum Punctuation implements MarkerInterface {
  LEFT_PAREN("("),
  RIGHT_PAREN(")"),
  LEFT_BRACKET("["),
  RIGHT_BRACKET("]"),
  COMMA(",");

  /**
   * Filled in the static block below, keyed by each constant's text, for example "(" maps to
   * LEFT_PAREN.
   */
  private static final Map<String, Punctuation> lookup = new HashMap<String, Punctuation>(128);

  static {
    for (Punctuation r : Punctuation.values()) {
      lookup.put(r.getText(), r);
    }
  }

  /**
   * Expression marker
   */
  private final String text;

  Punctuation(String text) {
    this.text = text;
  }

  /**
   * Returns false for null and for markers of any other enum.
   */
  public static boolean isPunctuation(MarkerInterface token) {
    return token instanceof Punctuation;
  }

  public String getText() {
    return this.text;
  }
}
