package com.bytedance.sdk.commonsdk.biz.proguard.logfilter;

import java.util.List;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.FilterReply;
import ch.qos.logback.core.spi.LifeCycle;

import org.slf4j.Marker;

/**
 * A filter that decides on a log call before its event is built; it acts only once started.
 */
public abstract class LogFilterBase extends ContextAwareBase implements LifeCycle {
    private boolean started = false;

    public abstract FilterReply decide(List<Marker> markers, Logger logger, Level level, String format,
            Object[] params, Throwable t);

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}
