package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

/**
 * Base of a message builder: M is the message it builds, B the builder itself. Builders copy
 * themselves through clone().
 */
public abstract class AbstractMessageBuilder<M, B extends AbstractMessageBuilder<M, B>> implements Cloneable {
    @Override
    public abstract Object clone();
}
