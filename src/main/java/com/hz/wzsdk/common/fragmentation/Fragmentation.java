package com.hz.wzsdk.common.fragmentation;

import com.bytedance.sdk.commonsdk.biz.proguard.exception.ExceptionHandler;

/**
 * Process-wide settings of the fragment stack: the stack-view mode, the debug flag and the
 * handler that receives exceptions of transactions committed after the state was saved.
 */
public class Fragmentation {
    /** No stack view. */
    public static final int NONE = 0;
    /** A shake shows the stack view. */
    public static final int SHAKE = 1;
    /** A floating bubble opens the stack view. */
    public static final int BUBBLE = 2;

    private static volatile Fragmentation instance;

    private final boolean debug;
    private final int mode;
    private final ExceptionHandler handler;

    private Fragmentation(Builder builder) {
        debug = builder.debug;
        mode = debug ? builder.mode : NONE;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (instance == null) {
            synchronized (Fragmentation.class) {
                if (instance == null) {
                    instance = new Fragmentation(new Builder());
                }
            }
        }
        return instance;
    }

    /** A builder; install() makes its settings the default. */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    public ExceptionHandler getHandler() {
        return handler;
    }

    /**
     * Hands an exception to the installed handler; without one, it is thrown again in debug
     * builds and dropped otherwise.
     */
    void handle(RuntimeException e) {
        if (handler != null) {
            handler.onError(e);
        } else if (debug) {
            throw e;
        }
    }

    /** Builder of the settings. */
    public static class Builder {
        private boolean debug;
        private int mode = NONE;
        private ExceptionHandler handler;

        /** The stack-view mode: NONE, SHAKE or BUBBLE; it applies only in debug. */
        public Builder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        /** The debug flag. */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** The exception handler. */
        public Builder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Makes these settings the default and returns them. */
        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                instance = new Fragmentation(this);
                return instance;
            }
        }
    }
}
