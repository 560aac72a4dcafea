/*
 * Package-level marker that applies a non-null default to method parameters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.defaults;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface NonNullDefaults {}
