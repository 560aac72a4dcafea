/*
 * Adds two settable FilterReply values to the filter base, both NEUTRAL at first, for subclasses
 * to use when deciding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter;

import ch.qos.logback.core.spi.FilterReply;

public abstract class ReplyFilter<E> extends AbstractFilter<E> {
    protected FilterReply defaultReply = FilterReply.NEUTRAL;
    /**
     * Copied once at construction, so a later setDefaultReply leaves reply unchanged.
     */
    protected FilterReply reply = this.defaultReply;

    public final void setReply(FilterReply type) {
        this.reply = type;
    }

    public final FilterReply getReply() {
        return this.reply;
    }

    public final void setDefaultReply(FilterReply type) {
        this.defaultReply = type;
    }

    public final FilterReply getDefaultReply() {
        return this.defaultReply;
    }
}
