package com.hz.lib.xutil.common;

/**
 * Reflection helpers.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * A new instance of the named class through its no-argument constructor. Any failure
     * (unknown class, no such constructor, constructor throws) ends in a RuntimeException.
     */
    public static Object newInstance(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + className, e);
        }
    }
}
