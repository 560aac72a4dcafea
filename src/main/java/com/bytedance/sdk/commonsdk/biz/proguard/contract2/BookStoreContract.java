/*
 * Empty package-private interface; its annotations ask that return values be used and treat
 * parameters as non-null by default.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.contract2;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
interface BookStoreContract {
}
