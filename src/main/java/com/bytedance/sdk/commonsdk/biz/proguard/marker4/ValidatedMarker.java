/*
 * Empty package-private marker interface that carries the Error Prone return-value check and a
 * default of nonnull parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker4;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface ValidatedMarker {}
