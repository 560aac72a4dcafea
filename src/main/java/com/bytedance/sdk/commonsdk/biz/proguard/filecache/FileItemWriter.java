package com.bytedance.sdk.commonsdk.biz.proguard.filecache;

import java.io.File;

import com.bytedance.sdk.commonsdk.biz.proguard.writer.ItemWriter;

/**
 * 将 E 内容写入 File
 */
public interface FileItemWriter<E> extends ItemWriter {

    /**
     * 将 E 内容写入 File
     *
     * @param file target file.
     * @param item item to write.
     * @return 是否写入成功. result
     */
    boolean write(File file, E item);
}
