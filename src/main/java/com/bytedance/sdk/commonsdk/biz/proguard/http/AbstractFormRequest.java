/*
 * Builder base holding form fields as string pairs; the LinkedHashMap keeps insertion order, and
 * re-putting a key replaces its value but keeps its place.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import java.util.LinkedHashMap;

import network.client.core.base.NetworkClient;

public abstract class AbstractFormRequest<T extends AbstractFormRequest> extends ReaderState<T> {
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public AbstractFormRequest(NetworkClient builder) {
        super(builder);
    }
}
