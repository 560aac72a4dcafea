/*
 * Public lazy entry points that forward unchanged to LazyKt__LazyJVMKt, with or without an
 * explicit thread-safety mode.
 */
package kotlin;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class LazyKt extends a0BA9su101a0BA9su9a4u101 {
    /**
     * Private constructor keeps this static holder from being instantiated.
     */
    private LazyKt() {
    }

    @NotNull
    public static Lazy lazy(@NotNull LazyThreadSafetyMode lazyThreadSafetyMode, @NotNull Function0 function0) {
        return LazyKt__LazyJVMKt.lazy(lazyThreadSafetyMode, function0);
    }

    @NotNull
    public static Lazy lazy(@NotNull Function0 function0) {
        return LazyKt__LazyJVMKt.lazy(function0);
    }
}
