/*
 * Holds a single marker constant that tags a token as a method.
 */
package com.bytedance.adsdk.expression.token.im;

import com.bytedance.sdk.commonsdk.biz.proguard.marker2.MarkerInterface;

public enum MethodToken implements MarkerInterface {
  METHOD
}
