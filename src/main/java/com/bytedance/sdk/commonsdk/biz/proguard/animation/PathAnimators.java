package com.bytedance.sdk.commonsdk.biz.proguard.animation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Property;

import androidx.annotation.Size;

/**
 * Compatibility class to create ObjectAnimators "along a path".
 */
class PathAnimators {

    /**
     * 201 samples make 200 equal intervals, covering both ends of the path.
     */
    private static final int SAMPLE_COUNT = 201;

    public static <T> ObjectAnimator createIntAnimator(T name, Property<T, Integer> property, int... values) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(name, property, values);
        // ArgbEvaluator treats each int as a packed color and blends every channel separately.
        // Plain integer interpolation would smear bits across channels.
        ofInt.setEvaluator(new ArgbEvaluator());
        return ofInt;
    }

    public static ObjectAnimator createIntAnimatorByName(Object name, String propertyName, int... values) {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(name, propertyName, values);
        ofInt.setEvaluator(new ArgbEvaluator());
        return ofInt;
    }

    public static ObjectAnimator createIntPathAnimator(Object name, String propertyNameX, String propertyNameY,
                                                       Path path) {
        int[] xPoints = new int[201];
        int[] yPoints = new int[201];
        // Both arrays must hold at least 201 entries, because the sampler writes indexes 0 to 200.
        samplePathInts(path, xPoints, yPoints);
        PropertyValuesHolder ofInt = PropertyValuesHolder.ofInt(propertyNameX, xPoints);
        return ObjectAnimator.ofPropertyValuesHolder(name, ofInt, PropertyValuesHolder.ofInt(propertyNameY, yPoints));
    }

    public static ObjectAnimator createFloatPathAnimator(Object xxx, String propertyNameX, String propertyNameY,
                                                         Path path) {
        float[] xPoints = new float[201];
        float[] yPoints = new float[201];
        samplePathFloats(path, xPoints, yPoints);
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(propertyNameX, xPoints);
        return ObjectAnimator.ofPropertyValuesHolder(xxx, ofFloat, PropertyValuesHolder.ofFloat(propertyNameY, yPoints));
    }

    /**
     * Generate a series of x,y float points into the given arrays.
     *
     * @param path The Path which has the values.
     * @param xPoints The float array that we want the x-values to go into.
     * @param yPoints The float array that we want the y-values to go into.
     */
    private static void samplePathFloats(Path path, @Size(201L) float[] xPoints,
            @Size(201L) float[] yPoints) {
        // With forceClosed false, an open path is measured as drawn, with no closing segment. Only
        // the first contour is measured.
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] coords = new float[2];
        for (int i = 0; i < 201; i++) {
            // Dividing by 200 rather than 201 puts i=0 at the start and i=200 at the full length.
            // For example, a 100-long path is sampled every 0.5 units.
            pathMeasure.getPosTan((((float) i) * length) / ((float) 200), coords, null);
            xPoints[i] = coords[0];
            yPoints[i] = coords[1];
        }
    }

    public static <T> ObjectAnimator createIntPropertyPathAnimator(T name, Property<T, Integer> propertyNameX,
                                                                   Property<T, Integer> propertyNameY, Path path) {
        int[] xPoints = new int[201];
        int[] yPoints = new int[201];
        samplePathInts(path, xPoints, yPoints);
        PropertyValuesHolder ofInt = PropertyValuesHolder.ofInt(propertyNameX, xPoints);
        return ObjectAnimator.ofPropertyValuesHolder(name, ofInt, PropertyValuesHolder.ofInt(propertyNameY, yPoints));
    }

    /**
     * Generate a series of x,y integer points into the given arrays.
     *
     * @param path The Path which has the values.
     * @param xPoints The int array that we want the x-values to go into.
     * @param yPoints The int array that we want the y-values to go into.
     */
    private static void samplePathInts(Path path, @Size(201L) int[] xPoints,
            @Size(201L) int[] yPoints) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] coords = new float[2];
        for (int i = 0; i < 201; i++) {
            pathMeasure.getPosTan((((float) i) * length) / ((float) 200), coords, null);
            // Rounds to the nearest whole value, so positions on int properties move in whole
            // steps.
            xPoints[i] = Math.round(coords[0]);
            yPoints[i] = Math.round(coords[1]);
        }
    }

    public static <T> ObjectAnimator createFloatPropertyPathAnimator(T name, Property<T, Float> propertyNameX,
                                                                     Property<T, Float> propertyNameY, Path path) {
        float[] xPoints = new float[201];
        float[] yPoints = new float[201];
        samplePathFloats(path, xPoints, yPoints);
        return ObjectAnimator.ofPropertyValuesHolder(name, PropertyValuesHolder.ofFloat(propertyNameX, xPoints),
                PropertyValuesHolder.ofFloat(propertyNameY, yPoints));
    }

    private PathAnimators() {
    }
}
