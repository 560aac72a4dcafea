package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Used before Java 9; calls {@code setAccessible(true)} directly.
 */
public final class AccessibleSetter extends AccessorFactory {
   /**
    * Chosen by AccessorFactory when the major Java version is below 9.
    */
   @Override
   public void makeAccessible(AccessibleObject o) {
      o.setAccessible(true);
   }
}
