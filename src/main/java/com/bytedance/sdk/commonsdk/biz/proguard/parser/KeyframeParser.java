/*
 * Builds a Keyframe from JSON, either a full keyframe object or a bare static value, delegating
 * value reading to a ValueParser. Eased keyframes get a path interpolator from two control points,
 * shared through a static cache keyed by a hash of those points and held by weak references so
 * unused ones can be collected. getCachedInterpolator creates the cache lazily, so it has to run
 * before cacheInterpolator; parse keeps that order. Both cache methods lock on the class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.commonsdk.biz.proguard.collection.SparseArrayCompat;
import com.bytedance.sdk.commonsdk.biz.proguard.composition.Composition;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.CurveHasher;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.MathUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;

import java.io.IOException;
import java.lang.ref.WeakReference;

import support.core.view.animation.PathInterpolatorCompat;

public abstract class KeyframeParser {
    /**
     * Cache of interpolators keyed by the hash of their control points.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * Returns null when nothing is cached for the hash; the lazily created cache is guarded by the
     * class lock.
     */
    public static WeakReference<Interpolator> getCachedInterpolator(final int hash) {
        synchronized (KeyframeParser.class) {
            if (interpolatorCache == null) {
                interpolatorCache = new SparseArrayCompat<>();
            }
            return interpolatorCache.get(hash, null);
        }
    }

    /**
     * Relies on getCachedInterpolator having created the cache first; an existing entry for the
     * same hash is replaced.
     */
    public static void cacheInterpolator(final int hash, final WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }

    public static <T> Keyframe<T> parse(JsonReader reader, Composition composition, float scale,
                                        ValueParser<T> valueParser, boolean parseDuration) throws IOException {
        // parseDuration selects between a keyframe object with keys such as t, s and e, and a
        // plain value.
        if (parseDuration) {
            float startFrame = 0f;

            T startValue = null;
            T endValue = null;
            Interpolator interpolator = null;
            PointF cp1 = null, cp2 = null;
            PointF tangentOut = null, tangentIn = null;
            boolean hold = false;

            reader.beginObject();
            // Keys may come in any order; unknown keys are skipped so the reader stays positioned
            // at the next name.
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "t":
                        startFrame = (float) reader.nextDouble();
                        break;
                    case "s":
                        startValue = valueParser.parse(reader, scale);
                        break;
                    case "e":
                        endValue = valueParser.parse(reader, scale);
                        break;
                    case "o":
                        cp1 = AnimationParser.parsePointValue(reader, scale);
                        break;
                    case "i":
                        cp2 = AnimationParser.parsePointValue(reader, scale);
                        break;
                    case "to":
                        tangentOut = AnimationParser.parsePointValue(reader, scale);
                        break;
                    case "ti":
                        tangentIn = AnimationParser.parsePointValue(reader, scale);
                        break;
                    case "h":
                        hold = reader.nextInt() == 1;
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();

            // A hold keyframe keeps its start value across the whole segment, so the end is forced
            // equal to the start and easing is linear.
            if (hold) {
                endValue = startValue;
                interpolator = LINEAR_INTERPOLATOR;
            } else if (cp1 != null && cp2 != null) {
                // Control points are clamped before hashing, x to [-scale, scale] and y to [-100,
                // 100]; e.g. at scale 2, cp1 (3, 50) becomes (2, 50) and is later divided by scale
                // to (1, 25).
                cp1.x = MathUtils.clamp(cp1.x, -scale, scale);
                cp1.y = MathUtils.clamp(cp1.y, -100.0f, 100.0f);
                cp2.x = MathUtils.clamp(cp2.x, -scale, scale);
                cp2.y = MathUtils.clamp(cp2.y, -100.0f, 100.0f);
                // Keyframes whose clamped points hash equal reuse one cached interpolator.
                int hash = CurveHasher.hash(cp1.x, cp1.y, cp2.x, cp2.y);
                WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
                if (interpolatorRef != null) {
                    interpolator = interpolatorRef.get();
                }
                if (interpolatorRef == null || interpolator == null) {
                    // Create a new interpolator when none is cached or the cached one
                    // has already been garbage collected.
                    interpolator = PathInterpolatorCompat.create(cp1.x / scale, cp1.y / scale, cp2.x / scale, cp2.y / scale);
                    try {
                        cacheInterpolator(hash, new WeakReference<>(interpolator));
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Caching is best effort; on failure the interpolator is simply not cached.
                    }
                }
            } else {
                // Without hold and without both control points, the keyframe falls back to linear
                // easing.
                interpolator = LINEAR_INTERPOLATOR;
            }

            // The end frame is passed as null; the "to" and "ti" tangents are attached afterwards
            // and stay null when absent.
            Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
            keyframe.controlPoint1 = tangentOut;
            keyframe.controlPoint2 = tangentIn;
            return keyframe;
        } else {
            // A bare value gives a keyframe with no timing or interpolation.
            return new Keyframe<>(valueParser.parse(reader, scale));
        }
    }
}
