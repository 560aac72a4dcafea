/*
 * Builds ObjectAnimators by passing each request straight to the matching platform ObjectAnimator
 * factory, which @TargetApi ties to API 21. The Path variants drive two properties from one path:
 * the path's x coordinate feeds the first property and its y coordinate feeds the second. The ARGB
 * variants blend packed color ints channel by channel rather than as plain numbers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.util.Property;

/**
 * Compatibility class to create ObjectAnimators "along a path" on API 21 and later.
 */
@TargetApi(21)
class ObjectAnimatorCompat {

    public static <T> ObjectAnimator createFloatPropertyPathAnimator(T name, Property<T, Float> propertyNameX,
                                                                     Property<T, Float> propertyNameY, Path path) {
        // The first property receives the x coordinate along the path and the second receives the
        // y coordinate.
        return ObjectAnimator.ofFloat(name, propertyNameX, propertyNameY, path);
    }

    public static ObjectAnimator createFloatPathAnimator(Object xxx, String propertyNameX, String propertyNameY,
                                                         Path path) {
        return ObjectAnimator.ofFloat(xxx, propertyNameX, propertyNameY, path);
    }

    public static ObjectAnimator createIntPathAnimator(Object name, String propertyNameX, String propertyNameY,
                                                       Path path) {
        return ObjectAnimator.ofInt(name, propertyNameX, propertyNameY, path);
    }

    public static <T> ObjectAnimator createArgbAnimator(T name, Property<T, Integer> property, int... values) {
        // A single value is taken as the end color, and the start comes from the property's
        // current value.
        return ObjectAnimator.ofArgb(name, property, values);
    }

    public static ObjectAnimator createArgbAnimatorByName(Object name, String propertyName, int... values) {
        return ObjectAnimator.ofArgb(name, propertyName, values);
    }

    public static <T> ObjectAnimator createIntPropertyPathAnimator(T name, Property<T, Integer> propertyNameX,
                                                                   Property<T, Integer> propertyNameY, Path path) {
        return ObjectAnimator.ofInt(name, propertyNameX, propertyNameY, path);
    }

    /**
     * The private constructor leaves only static use.
     */
    private ObjectAnimatorCompat() {
    }
}
