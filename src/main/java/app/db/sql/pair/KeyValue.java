package app.db.sql.pair;

/**
 * A key and its value, stored as JSON in the risk SDK's per-day preferences.
 */
public class KeyValue<K, V> {

    public K key;

    public V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
