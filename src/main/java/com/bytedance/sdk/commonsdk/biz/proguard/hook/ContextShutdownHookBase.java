package com.bytedance.sdk.commonsdk.biz.proguard.hook;

import com.bytedance.sdk.commonsdk.biz.proguard.context.ContextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.context.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.core.ContextAwareBase;

/**
 * Base for shutdown hooks that stop the context; stopping happens only when the context is a
 * ReaderState.
 */
public abstract class ContextShutdownHookBase extends ContextAwareBase implements ShutdownHook {


    protected void stop() {
        logInfo("Logback context being closed via shutdown hook");
        ContextBase context = getContext();
        // Any other context type is left running, so the hook then only logs.
        if (context instanceof ReaderState) {
            ((ReaderState) context).stop();
        }
    }

}
