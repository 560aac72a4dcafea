package com.bytedance.sdk.commonsdk.biz.proguard.nullness;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker type that carries the default return-value and parameter nullness checks.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
interface NullnessDefaults {}
