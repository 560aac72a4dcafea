/*
 * Supplies a count plus a list of names and a list of numbers, both declared non-null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.UWgwu2a7UWgwuae1u2a7;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NamedValuesProvider {
    int getCount();

    @NotNull
    List<String> getNames();

    @NotNull
    List<Number> getNumbers();
}
