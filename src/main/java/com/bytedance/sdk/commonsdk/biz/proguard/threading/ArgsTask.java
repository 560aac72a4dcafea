package com.bytedance.sdk.commonsdk.biz.proguard.threading;

/**
 * A Task built with its arguments; work() receives them in the order given.
 */
public abstract class ArgsTask extends Task {
    public ArgsTask(Object... args) {
        super(args);
    }
}
