/*
 * Empty package-private interface annotated so return values must be used and parameters are
 * non-null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.guard;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface Guarded {}
