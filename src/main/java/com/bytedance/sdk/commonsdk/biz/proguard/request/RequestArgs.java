package com.bytedance.sdk.commonsdk.biz.proguard.request;

/** The arguments a queued request was made with, and the parameters its handler fills in. */
public class RequestArgs {

    /** The values the request was made with. */
    public Object[] args;

    /** What the handler sets for the request (e.g. the entries it found). */
    public Object params;

    public RequestArgs(Object... args) {
        this.args = args;
    }
}
