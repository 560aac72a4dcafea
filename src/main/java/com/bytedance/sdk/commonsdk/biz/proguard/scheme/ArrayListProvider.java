/*
 * Supplies a new, empty ArrayList each time get is called through the Provider interface.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import com.bytedance.sdk.commonsdk.biz.proguard.provider.Provider;

import java.util.ArrayList;

public class ArrayListProvider implements Provider {

    @Override
    public Object get() {
        return new ArrayList<>();
    }
}
