package app.collect.mapentry;

import com.bytedance.sdk.commonsdk.biz.proguard.weakhashmap.InterstitialManager;

import java.io.Serializable;
import java.util.Map;

/**
 * 不可更改的键值对访问
 */
public class ImmutableEntry<K, V> implements Map.Entry<K, V>, Serializable {
    /**
     * The fields are final, but the constructor stores references only. A mutable key or value can
     * still change underneath the entry and shift its hashCode.
     */
    public final K key;
    public final V value;

    /**
     * 构造函数
     * @param key 键
     * @param value 值
     */
    public ImmutableEntry(K key, V value) {
        this.key = key;
        this.value = value;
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
        // This uses the same formula as MutableEntry, so the two classes give equal hashes and
        // compare equal for the same key and value.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }
    /**
     * 设置新值，此处直接抛异常
     * @param newValue 新值
     * @return 不返回
     */
    @Override
    public V setValue(V newValue) {
        // This always throws, so the value can only be set through the constructor.
        throw new UnsupportedOperationException();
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
