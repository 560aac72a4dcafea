package com.bytedance.sdk.commonsdk.biz.proguard.loader;

import java.net.URL;

/**
 * Finds a resource on the class path of this class's loader; null when there is none.
 */
public final class ResourceLocator {
    private ResourceLocator() {
    }

    public static URL findResource(String resource) {
        ClassLoader loader = ResourceLocator.class.getClassLoader();
        return loader != null ? loader.getResource(resource) : ClassLoader.getSystemResource(resource);
    }
}
