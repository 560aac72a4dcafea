package com.bytedance.sdk.commonsdk.biz.proguard.animation;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

/**
 * Compatibility class to create ObjectAnimators "along a path". Delegates to
 * {@link ObjectAnimatorCompat}.
 */
public class AnimatorFacade {

    /**
     * Creates a path animator with Property objects.
     */
    public static <T> ObjectAnimator createFloatPropertyPathAnimator(T name, Property<T, Float> propertyNameX,
                                                                     Property<T, Float> propertyNameY, Path path) {
        // Every factory here passes its arguments unchanged to ObjectAnimatorCompat. The resulting
        // animators follow the API 21 ObjectAnimator path and ARGB behavior, not the sampled
        // versions.
        return ObjectAnimatorCompat.createFloatPropertyPathAnimator(name, propertyNameX, propertyNameY, path);
    }

    /**
     * Creates a path animator with property names.
     */
    public static ObjectAnimator createFloatPathAnimator(Object name, String propertyNameX, String propertyNameY,
                                                         Path path) {
        return ObjectAnimatorCompat.createFloatPathAnimator(name, propertyNameX, propertyNameY, path);
    }

    /**
     * Creates a path animator with property names.
     */
    public static ObjectAnimator createIntPathAnimator(Object name, String propertyNameX, String propertyNameY,
                                                       Path path) {
        return ObjectAnimatorCompat.createIntPathAnimator(name, propertyNameX, propertyNameY, path);
    }

    /**
     * Creates an ARGB animator with a Property object.
     */
    public static <T> ObjectAnimator createArgbAnimator(T name, Property<T, Integer> property, int... values) {
        // The values are packed ARGB colors, and the animator interpolates each channel on its
        // own.
        return ObjectAnimatorCompat.createArgbAnimator(name, property, values);
    }

    /**
     * Creates an ARGB animator with a property name.
     */
    public static ObjectAnimator createArgbAnimatorByName(Object name, String propertyName, int... values) {
        return ObjectAnimatorCompat.createArgbAnimatorByName(name, propertyName, values);
    }

    /**
     * Creates a path animator with Property objects.
     */
    public static <T> ObjectAnimator createIntPropertyPathAnimator(T name, Property<T, Integer> propertyNameX,
                                                                   Property<T, Integer> propertyNameY, Path path) {
        return ObjectAnimatorCompat.createIntPropertyPathAnimator(name, propertyNameX, propertyNameY, path);
    }

    private AnimatorFacade() {
    }
}
