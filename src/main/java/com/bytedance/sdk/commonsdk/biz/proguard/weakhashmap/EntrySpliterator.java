/*
 * Walks the WeakRefHashMap bucket array over the range from index up to the fence, plus any
 * pending chain in next. It yields an ImmutableEntry for each key whose weak reference has not
 * been cleared. trySplit halves the bucket range between two spliterators. Each traversal compares
 * the map's modCount with expectedModCount to detect structural changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.weakhashmap;

import app.collect.mapentry.ImmutableEntry;
import java.lang.ref.WeakReference;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class EntrySpliterator<K,V> extends HashIterator<K,V>
            implements Spliterator<Map.Entry<K,V>> {
        public EntrySpliterator(WeakRefHashMap<K,V> m, int origin, int fence,
                         int depth, int expectedModCount) {
            super(m, origin, fence, depth, expectedModCount);
        }

        public Spliterator<Map.Entry<K,V>> trySplit() {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows. With lo=0
            // and hi=16, mid is 8: the new spliterator covers buckets 0 to 7, and this one keeps 8
            // to 15.
            int hi = getFence(), lo = index, mid = (lo + hi) >>> 1;
            // Ranges of fewer than two buckets are not split. For example, lo=5 and hi=6 give
            // mid=5, so the result is null. depth is halved for both halves.
            return (lo >= mid) ? null :
                    new EntrySpliterator<K,V>(map, lo, index = mid, depth >>>= 1,
                            expectedModCount);
        }

        public boolean tryAdvance(Consumer<? super Map.Entry<K,V>> action) {
            // When AppHelper.DEBUG is set, throw null raises a NullPointerException for a missing
            // action.
            if (action == null) {
                if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.DEBUG){
                    throw null;
                }else {
                    new RuntimeException("WeakHashMap tryAdvance NullPointerException ");
                }

            }
            WeakEntry<K, V>[] t = map.table;
            int hi = getFence();
            // Yields nothing if the table is shorter than the fence or index is negative.
            if (t.length >= hi && index >= 0) {
                Object key;
                V value;
                for (;;) {
                    // A pending chain entry is used first. When the chain is empty, the next
                    // bucket head is loaded until hi is reached.
                    if (next != null || index < hi) {
                        if (next == null) {
                            next = t[index++];
                            continue;
                        }
                        WeakReference ref = next;
                        key = ref.get();
                        value = next.value;
                        next = next.next;
                        // A null key means its weak reference was cleared, so the entry is
                        // skipped.
                        if (key == null) {
                            continue;
                        } else {
                            break;
                        }
                    }
                    return false;
                }
                    // unmask turns the stored key back into the key handed to the action.
                    key = WeakRefHashMap.unmask(key);
                    action.accept(
                            new ImmutableEntry<K, V>((K) key, value));
                    // The check runs after the action, so a change made inside the callback is
                    // caught.
                    if (map.modCount != expectedModCount) {
                        if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.DEBUG){
                            throw new ConcurrentModificationException();
                        }else {
                            new RuntimeException("WeakHashMap tryAdvance ConcurrentModificationException ");
                        }

                    }
                    return true;

            }
            return false;
        }

        public void forEachRemaining(Consumer<? super Map.Entry<K,V>> action) {
            if (action == null) {
                if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.DEBUG){
                    throw null;
                }else {
                    new RuntimeException("WeakHashMap forEachRemaining NullPointerException ");
                }

            }
            WeakRefHashMap<K, V> m = map;
            WeakEntry<K, V>[] t = m.table;
            int i,hi, mc;
            // A negative fence means the range is unbound. It is bound to the current table
            // length, and modCount is recorded as expectedModCount.
            if ((hi = fence) < 0) {
                mc = expectedModCount = m.modCount;
                hi = fence = t.length;
            }
            else
                mc = expectedModCount;
            // index is moved to hi before the walk, which leaves this spliterator exhausted
            // afterward.
            if (t.length >= hi && (i = index) >= 0 && (i < (index = hi) || next != null)) {
                WeakEntry<K,V> p = next;
                next = null;
                for (;;) {
                    if (p == null) {
                        if (i >= hi)
                            break;
                        p = t[i++];
                    }
                    else {
                        // get is read once, so a key cleared concurrently cannot change between
                        // the null test and its use.
                        @SuppressWarnings("unchecked") Object k = p.get();
                        V v = p.value;
                        p = p.next;
                        if (k != null)
                        {
                            Object key = WeakRefHashMap.unmask(k);
                            action.accept(
                                    new ImmutableEntry<K, V>((K) key, v));
                        }

                    }
                }
            }
            // A single comparison with mc covers the whole traversal.
            if (m.modCount != mc){
                if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.DEBUG){
                    throw new ConcurrentModificationException();
                }else {
                    new RuntimeException("WeakHashMap forEachRemaining ConcurrentModificationException ");
                }

            }
        }

        /**
         * Only DISTINCT is reported, so neither SIZED nor ORDERED is claimed.
         */
        public int characteristics() {
            return DISTINCT;
        }
    }
