/*
 * Holds one HeaderFooterAdapter in a final public field, set once by the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.holder2;

import shelf.adapter.HeaderFooterAdapter;

public class TaskRequestHolder {

    public final HeaderFooterAdapter request;

    public TaskRequestHolder(HeaderFooterAdapter request) {
        this.request = request;
    }
}
