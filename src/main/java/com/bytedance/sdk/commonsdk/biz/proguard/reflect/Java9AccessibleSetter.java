package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * From Java 9 on: where setAccessible is refused, sets AccessibleObject's override flag through
 * sun.misc.Unsafe.
 */
public final class Java9AccessibleSetter extends AccessorFactory {

    @Override
    public void makeAccessible(AccessibleObject o) {
        try {
            o.setAccessible(true);
        } catch (RuntimeException refused) {
            try {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                Object unsafe = theUnsafe.get(null);
                Field override = AccessibleObject.class.getDeclaredField("override");
                long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, override);
                Method putBoolean = unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class);
                putBoolean.invoke(unsafe, o, offset, true);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot make " + o + " accessible", e);
            }
        }
    }
}
