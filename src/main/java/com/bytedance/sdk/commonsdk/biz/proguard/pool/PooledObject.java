package com.bytedance.sdk.commonsdk.biz.proguard.pool;

/**
 * A buffer that AnimationParser.take and recycle keep in a linked pool.
 */
public final class PooledObject {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    /** A shared buffer is also read by another owner and never goes back to the pool. */
    public boolean shared;
    public PooledObject next;
    public PooledObject prev;
}
