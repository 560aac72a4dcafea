package com.hz.lib.xutil.common;

/**
 * Object helpers.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * The object as the given type, or null when it is null or of another type.
     */
    public static <T> T cast(Object object, Class<T> clazz) {
        return clazz.isInstance(object) ? clazz.cast(object) : null;
    }
}
