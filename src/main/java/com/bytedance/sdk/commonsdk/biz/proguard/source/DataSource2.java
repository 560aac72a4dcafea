package com.bytedance.sdk.commonsdk.biz.proguard.source;

import com.bytedance.sdk.commonsdk.biz.proguard.handle.DataHandle;

import java.io.IOException;

/**
 * @brief 数据源类型
 */
public interface DataSource2 {
    /**
     * @brief 打开数据源
     * @return 返回数据句柄
     */
    DataHandle open() throws IOException;
}
