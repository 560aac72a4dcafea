/*
 * Lazily gets a list from a main provider and keeps the result, falling back to a second provider
 * when no main provider is set. Calling setProvider drops the cached list so that the next get
 * asks the new provider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lazyvalue;

import com.bytedance.sdk.commonsdk.biz.proguard.provider.Provider;

import java.util.List;

public class LazyHolder<T> {
    public Provider<List<T>> fallbackProvider;
    public List<T> cachedList;
    public Provider<List<T>> provider;

    /**
     * Returns a raw, unparameterised instance with all three fields null, so get returns null
     * until a provider is set.
     */
    public static LazyHolder newInstance() {
        return new LazyHolder();
    }

    // Only the list from the main provider is cached; the fallback provider is asked on every call.
    public List<T> get() {
        List<T> list = this.cachedList;
        // A null result from the provider is stored but not treated as cached, so the next call
        // asks the provider again.
        if (list != null) {
            return list;
        }
        Provider<List<T>> provider = this.provider;
        if (provider != null) {
            list = provider.get();
            this.cachedList = list;
            return list;
        } else if (this.fallbackProvider != null) {
            return this.fallbackProvider.get();
        } else {
            return null;
        }
    }

    public void setProvider(Provider<List<T>> provider) {
        this.provider = provider;
        // Clearing the cache ensures a list from the previous provider is never returned after the
        // swap.
        this.cachedList = null;
    }
}
