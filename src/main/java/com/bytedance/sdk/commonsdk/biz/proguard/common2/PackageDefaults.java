/*
 * Package-private interface with no members, carrying Error Prone's CheckReturnValue and JSR-305's
 * ParametersAreNonnullByDefault.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common2;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface PackageDefaults {
}
