package com.bytedance.sdk.commonsdk.biz.proguard.sparsearray;

/**
 * SparseArray mapping longs to Objects. Unlike a normal array of Objects,
 * there can be gaps in the indices. It is intended to be more memory efficient
 * than using a HashMap to map Longs to Objects, both because it avoids auto-boxing
 * keys and its data structure doesn't rely on an extra entry object for each mapping.
 *
 * <p>Note that this container keeps its mappings in an array data structure,
 * using a binary search to find keys.
 */
@SuppressWarnings("unchecked")
public class LongSparseArray2<E> implements Cloneable {
    /**
     * Marker stored in place of a deleted value.
     */
    public static final Object DELETED = new Object();

    /**
     * Whether deleted entries are waiting to be compacted.
     */
    public boolean gcPending = false;

    /**
     * The array of keys.
     */
    public long[] keys;

    /**
     * The array of values.
     */
    public Object[] values;

    /**
     * The number of entries in use.
     */
    public int count;

    /**
     * Initialize the long sparse array with the given initial capacity.
     *
     * @param initialCapacity The given initial capacity.
     */
    public LongSparseArray2(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = ArrayHelpers.EMPTY_LONGS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayHelpers.idealArraySize(initialCapacity);
            this.keys = new long[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    /**
     * Appends a mapping at the end; falls back to {@link #insert} when the key
     * is not larger than the last key.
     *
     * @param key   The given key.
     * @param value The value associated with the key.
     */
    public void put(long key, E value) {
        int firstIndex = this.count;
        if (firstIndex != 0 && key <= this.keys[this.count - 1]) {
            this.insert(key, value);
            return;
        }
        if (this.gcPending && this.count >= this.keys.length) {
            this.compact();
        }
        firstIndex = this.count;
        if (firstIndex >= this.keys.length) {
            final int n2 = ArrayHelpers.idealArraySize(firstIndex + 1);
            final long[] keys = new long[n2];
            final Object[] values = new Object[n2];
            System.arraycopy(this.keys, 0, keys, 0, this.keys.length);
            System.arraycopy(this.values, 0, values, 0, this.values.length);
            this.keys = keys;
            this.values = values;
        }
        this.keys[firstIndex] = key;
        this.values[firstIndex] = value;
        this.count = firstIndex + 1;
    }

    /**
     * Get the corresponding value.
     *
     * @param key                The given key.
     * @param valueIfKeyNotFound The value returned when the key is absent or deleted.
     * @return The object mapped to the given key, or {@code valueIfKeyNotFound}.
     */
    public E get(long key, E valueIfKeyNotFound) {
        final int binarySearch = ArrayHelpers.binarySearch(this.keys, this.count, key);
        E e;
        if (binarySearch < 0 || this.values[binarySearch] == LongSparseArray2.DELETED) {
            e = valueIfKeyNotFound;
        } else {
            e = (E) this.values[binarySearch];
        }
        return e;
    }

    @Override
    public LongSparseArray2<E> clone() {
        LongSparseArray2<E> longSparseArray2 = null;
        try {
            longSparseArray2 = (LongSparseArray2) super.clone();
            longSparseArray2.keys = this.keys.clone();
            longSparseArray2.values = this.values.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        return longSparseArray2;
    }

    /**
     * Get the number of entries.
     *
     * @return The number of entries, after compacting deleted ones.
     */
    public int size() {
        if (this.gcPending) {
            this.compact();
        }
        return this.count;
    }

    /**
     * Puts a mapping at its sorted position, replacing any existing value for the key.
     *
     * @param key   The given key.
     * @param value The value associated with the key.
     */
    public void insert(long key, E value) {
        final int binarySearch = ArrayHelpers.binarySearch(this.keys, this.count, key);
        if (binarySearch >= 0) {
            this.values[binarySearch] = value;
            return;
        }
        int i = ~binarySearch;
        if (i < this.count && this.values[i] == LongSparseArray2.DELETED) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }
        if (this.gcPending && this.count >= this.keys.length) {
            this.compact();
            i = ~ArrayHelpers.binarySearch(this.keys, this.count, key);
        }
        if (this.count >= this.keys.length) {
            final int n2 = ArrayHelpers.idealArraySize(this.count + 1);
            final long[] keys = new long[n2];
            final Object[] values = new Object[n2];
            System.arraycopy(this.keys, 0, keys, 0, this.keys.length);
            System.arraycopy(this.values, 0, values, 0, this.values.length);
            this.keys = keys;
            this.values = values;
        }
        if (this.count - i != 0) {
            System.arraycopy(this.keys, i, this.keys, i + 1, this.count - i);
            System.arraycopy(this.values, i, this.values, i + 1, this.count - i);
        }
        this.keys[i] = key;
        this.values[i] = value;
        ++this.count;
    }

    /**
     * Empty the long sparse array.
     */
    public void clear() {
        final int count = this.count;
        final Object[] values = this.values;
        for (int i = 0; i < count; ++i) {
            values[i] = null;
        }
        this.count = 0;
        this.gcPending = false;
    }

    /**
     * Removes deleted entries and moves the remaining ones to the front.
     */
    public final void compact() {
        final int count = this.count;
        int i = 0;
        int count2 = 0;
        final long[] keys = this.keys;
        final Object[] values = this.values;
        while (i < count) {
            final Object o = values[i];
            if (o != LongSparseArray2.DELETED) {
                if (i != count2) {
                    keys[count2] = keys[i];
                    values[count2] = o;
                    values[i] = null;
                }
                ++count2;
            }
            ++i;
        }
        this.gcPending = false;
        this.count = count2;
    }

    @Override
    public String toString() {
        if (this.size() <= 0) {
            return "{}";
        }
        final StringBuilder sb = new StringBuilder(this.count * 28);
        sb.append('{');
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            if (this.gcPending) {
                this.compact();
            }
            sb.append(this.keys[i]);
            sb.append('=');
            if (this.gcPending) {
                this.compact();
            }
            final Object o = this.values[i];
            if (o != this) {
                sb.append(o);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
