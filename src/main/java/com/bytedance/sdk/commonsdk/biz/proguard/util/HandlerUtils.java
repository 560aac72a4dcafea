package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers for the messages a handler keeps buffered.
 */
public final class HandlerUtils {

    /**
     * Tells whether a buffered entry belongs to the given key (a callback, say).
     */
    public interface MessageMatcher<T, K> {
        boolean matches(T entry, K key);
    }

    private HandlerUtils() {
    }

    /**
     * Removes every entry of the collection the matcher matches with key.
     */
    public static <T, K> void removeMatching(Collection<T> entries, K key, MessageMatcher<T, K> matcher) {
        Iterator<T> it = entries.iterator();
        while (it.hasNext()) {
            if (matcher.matches(it.next(), key)) {
                it.remove();
            }
        }
    }
}
