/*
 * Data source backed by a ByteBuffer that a subclass supplies.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.source;

import com.bytedance.sdk.commonsdk.biz.proguard.handle.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.handle.DataHandle;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class BufferDataSource implements DataSource2 {
    public abstract ByteBuffer buffer();

    @Override
    public DataHandle open() throws IOException {
        return new AppContextHolder(buffer());
    }
}
