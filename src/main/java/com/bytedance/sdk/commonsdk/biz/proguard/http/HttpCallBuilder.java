/*
 * Binds AbstractBuilder to this type so chained setters return it, and createCall hands the
 * builder to a new HttpCall.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import novel.sdk.network.core.HttpManager;

public class HttpCallBuilder extends AbstractBuilder<HttpCallBuilder> {

    public HttpCallBuilder(HttpManager factory) {
        super(factory);
    }

    public HttpCall createCall() {
        return new HttpCall(this);
    }
}
