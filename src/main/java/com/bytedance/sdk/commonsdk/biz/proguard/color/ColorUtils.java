/*
 * Mixes two packed ARGB ints by a fraction t, converting each RGB channel from sRGB to linear
 * light, interpolating there, and converting back; alpha is interpolated directly. With t at 0 the
 * result is the start color and at 1 the end color.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.color;

/**
 * Blends two ARGB colors, interpolating the RGB channels in linear light.
 */
public class ColorUtils {
    public static int interpolateColor(
            float t,
            int startColor,
            int endColor
    ) {
        // Identical inputs return at once, skipping the pow calls.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is only scaled to 0..1, never gamma-converted, so it blends linearly.
        float alpha0 = (startColor >> 24 & 0xff) / 255f;
        float r0 = srgbToLinear((startColor >> 16 & 0xff) / 255f);
        float g0 = srgbToLinear((startColor >> 8 & 0xff) / 255f);
        float b0 = srgbToLinear((startColor & 0xff) / 255f);

        float alpha1 = (endColor >> 24 & 0xff) / 255f;
        float r1 = srgbToLinear((endColor >> 16 & 0xff) / 255f);
        float g1 = srgbToLinear((endColor >> 8 & 0xff) / 255f);
        float b1 = srgbToLinear((endColor & 0xff) / 255f);

        // Blending in linear light brightens midpoints: black to white at t 0.5 gives linear 0.5,
        // which maps back to about 0.735, i.e. channel 188 rather than 128.
        float r = linearToSrgb(r0 + ((r1 - r0) * t)) * 255f;
        float g = linearToSrgb(g0 + ((g1 - g0) * t)) * 255f;
        float b = linearToSrgb(b0 + ((b1 - b0) * t)) * 255f;
        int a = Math.round(255f * (alpha0 + (alpha1 - alpha0) * t));

        return (a << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }

    private static float srgbToLinear(float s) {
        if (s <= 0.04045f) {
            return s / 12.92f;
        } else {
            return (float) Math.pow((s + 0.055f) / 1.055f, 2.4f);
        }
    }

    private static float linearToSrgb(float l) {
        if (l <= 0.0031308f) {
            return l * 12.92f;
        } else {
            return (float) (1.055f * Math.pow(l, 1.0f / 2.4f) - 0.055f);
        }
    }
}
