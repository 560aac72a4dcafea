package com.bytedance.sdk.commonsdk.biz.proguard.hook;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.ContextBase;
import ch.qos.logback.core.spi.ContextAwareBase;

/**
 * Base for shutdown hooks that stop the context; stopping happens only when the context is a
 * ContextBase.
 */
public abstract class ContextShutdownHookBase extends ContextAwareBase implements ShutdownHook {


    protected void stop() {
        addInfo("Logback context being closed via shutdown hook");
        Context context = getContext();
        // Any other context type is left running, so the hook then only logs.
        if (context instanceof ContextBase) {
            ((ContextBase) context).stop();
        }
    }

}
