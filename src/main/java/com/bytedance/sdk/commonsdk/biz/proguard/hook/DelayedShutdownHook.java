/*
 * Shutdown hook that sleeps for a configurable delay and then stops the logging context through
 * the inherited stop.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hook;

import com.bytedance.sdk.commonsdk.biz.proguard.time.DelayValue;

public class DelayedShutdownHook extends ContextShutdownHookBase {
    public static final DelayValue DEFAULT_DELAY = DelayValue.of(0.0);

    private DelayValue delay = DEFAULT_DELAY;

    public DelayValue getDelay() {
        return delay;
    }

    @Override
    public void run() {
        // The default delay of zero skips the sleep. An interrupted sleep is ignored, so the
        // context is still stopped.
        if (delay.toMillis() > 0) {
            addInfo("Sleeping for " + delay);
            try {
                Thread.sleep(delay.toMillis());
            } catch (InterruptedException e) {
                // ignored
            }
        }
        super.stop();
    }

    /**
     * Sets how long the shutdown hook should sleep before the context
     * is stopped.
     */
    public void setDelay(DelayValue delay) {
        this.delay = delay;
    }
}
