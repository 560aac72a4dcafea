package com.bytedance.sdk.commonsdk.biz.proguard.annotations;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 默认将参数视为
 * {@link javax.annotation.Nonnull @Nonnull}
 * (通过 {@link javax.annotation.ParametersAreNonnullByDefault @ParametersAreNonnullByDefault} )，
 * 并要求检查返回值（通过 {@link com.google.errorprone.annotations.CheckReturnValue @CheckReturnValue} ）
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
interface NonnullDefaults {
}
