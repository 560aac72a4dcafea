/*
 * Immutable pair of a key and a value whose text form quotes the value; it is the element type of
 * the events' key-value lists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event2;

/**
 * Represents a key, value tuple.
 */
public class KeyValue {


    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns <code>key="value"</code>
     */
    @Override
    public String toString() {
        // The value goes in through its string form with no escaping. Key a with value 5 gives
        // a="5", and a null value prints as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=\"");
        sb.append(value);
        sb.append("\"");

        return sb.toString();
    }
}
