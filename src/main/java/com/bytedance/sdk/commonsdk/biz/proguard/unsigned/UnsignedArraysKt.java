/*
 * A static facade over UnsignedArrays. Every method passes its arrays unchanged to the method of
 * the same name there, so null handling, formatting and equality rules all come from that class.
 * The arguments are plain signed primitive arrays, the storage Kotlin uses for its unsigned array
 * types. Each method is marked as experimental unsigned-types API available since Kotlin 1.4.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.unsigned;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnsignedArraysKt extends UnsignedArrays {
    /**
     * The private constructor keeps this holder of static forwarders from being instantiated.
     */
    private UnsignedArraysKt() {
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    @NotNull
    public static String shortArrayToString(@Nullable short[] array) {
        // Marked @NotNull, so a string is promised even when the array is null.
        return UnsignedArrays.shortArrayToString(array);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean shortArrayEquals(@Nullable short[] array1, @Nullable short[] array2) {
        // Both arguments may be null; the result is whatever UnsignedArrays.shortArrayEquals
        // decides.
        return UnsignedArrays.shortArrayEquals(array1, array2);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean longArrayEquals(@Nullable long[] array1, @Nullable long[] array2) {
        return UnsignedArrays.longArrayEquals(array1, array2);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    @NotNull
    public static String byteArrayToString(@Nullable byte[] array) {
        return UnsignedArrays.byteArrayToString(array);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean byteArrayEquals(@Nullable byte[] array1, @Nullable byte[] array2) {
        return UnsignedArrays.byteArrayEquals(array1, array2);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    @NotNull
    public static String longArrayToString(@Nullable long[] array) {
        return UnsignedArrays.longArrayToString(array);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    @NotNull
    public static String intArrayToString(@Nullable int[] array) {
        return UnsignedArrays.intArrayToString(array);
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.4")
    public static boolean intArrayEquals(@Nullable int[] array1, @Nullable int[] array2) {
        return UnsignedArrays.intArrayEquals(array1, array2);
    }
}
