package com.bytedance.sdk.commonsdk.biz.proguard.Cd7Lu7f0Cd7Lu32fu7f0;

/**
 * Base of a message builder: M is the message it builds, B the builder itself. Builders copy
 * themselves through clone().
 */
public abstract class NJX34u10fNJX34u466u10f<M, B extends NJX34u10fNJX34u466u10f<M, B>> implements Cloneable {
    @Override
    public abstract Object clone();
}
