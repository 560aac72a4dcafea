/*
 * Executor adapter that sends each command to the shared AppExecutor's current delegate for
 * network work. The delegate is looked up again on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        AppExecutor.getInstance().delegate.runOnNetwork(command);
    }

}
