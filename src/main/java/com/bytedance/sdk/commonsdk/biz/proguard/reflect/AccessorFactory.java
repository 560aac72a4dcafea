package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import com.bytedance.sdk.commonsdk.biz.proguard.runtime.RuntimeVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Makes an {@code AccessibleObject} accessible, with the implementation
 * picked by the running Java major version.
 */
public abstract class AccessorFactory {
   /**
    * Picked once at class initialization: Java9AccessibleSetter for version 9 and above,
    * AccessibleSetter for earlier versions.
    */
   public static final AccessorFactory instance = RuntimeVersion.majorVersion < 9
       ? new AccessibleSetter()
       : new Java9AccessibleSetter();

   public abstract void makeAccessible(AccessibleObject o);
}
