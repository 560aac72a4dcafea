// Stand-in for JUnionInitListener of the JUnion ad SDK (not served by Maven Central).
package com.junion.listener;

import com.junion.ad.error.JUnionError;

/** Callers implement one of the two name sets, so every method has an empty default. */
public interface JUnionInitListener {
    default void onInitFinished() {
    }

    default void onInitFailed(JUnionError error) {
    }

    default void pv4ItZĂpv4ItZޒĂ() {
    }

    default void a0BA9sāa0BA9sতā(JUnionError error) {
    }
}
