/*
 * Memberless package-private marker applying return-value checks and non-null parameter defaults.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker5;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface TaskMarker {
}
