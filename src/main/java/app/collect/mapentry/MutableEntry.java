package app.collect.mapentry;

import com.bytedance.sdk.commonsdk.biz.proguard.weakhashmap.InterstitialManager;

import java.io.Serializable;
import java.util.Map;

/**
 * 可更改值的键值对访问
 */
public class MutableEntry<K, V> implements Map.Entry<K, V>, Serializable {
    /**
     * Key and value are the only state, and they are the same two fields used by equals and
     * hashCode.
     */
    public final K key;
    public V value;

    /**
     * 构造函数
     * @param entry 键值对
     */
    public MutableEntry(Map.Entry<? extends K, ? extends V> entry) {
        // Key and value are read once here, so later changes to the source entry are not seen by
        // this object.
        this.key = entry.getKey();
        this.value = entry.getValue();
    }

    /**
     * 值比较
     * @param o 任意对象，建议为一个键值对访问
     * @return true or false
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        return InterstitialManager.isEqual(key, entry.getKey()) && InterstitialManager.isEqual(value, entry.getValue());
    }

    /**
     * 获取键
     * @return key
     */
    @Override
    public K getKey() {
        return key;
    }

    /**
     * 获取值
     * @return value
     */
    @Override
    public V getValue() {
        return value;
    }

    /**
     * 获取hash
     * @return hash值
     */
    @Override
    public int hashCode() {
        // This follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
        // For example, a key hash of 6 and a value hash of 3 give 5.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    /**
     * 设置新值
     * @param newValue 新值
     * @return 旧值
     */
    @Override
    public V setValue(V newValue) {
        // Changing the value changes hashCode, so do not call this while the entry is held in a
        // hash-based set or as a map key.
        V oldValue = value;
        value = newValue;
        return oldValue;
    }

    /**
     * 字符串
     * @return 字符串
     */
    @Override
    public String toString() {
        return key + "=" + value;
    }
}
