/*
 * Base for filters that map each event to a FilterReply through the subclass's decide, while
 * holding a name and a started flag that start and stop toggle; the shown methods never consult
 * that flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filter;

import ch.qos.logback.core.spi.FilterReply;

import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.LifeCycle;

public abstract class AbstractFilter<E> extends ContextAwareBase implements LifeCycle {
    private String name;
    /**
     * Package-private, so same-package code can set it without calling start.
     */
    boolean started = false;

    public abstract FilterReply decide(E e);

    public String getName() {
        return this.name;
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void start() {
        this.started = true;
    }

    @Override
    public void stop() {
        this.started = false;
    }
}
