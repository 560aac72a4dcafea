package com.bytedance.sdk.commonsdk.biz.proguard.bODGxu2ccbODGxucc6u2cc;

/**
 * 字节转换器接口。
 *
 * <p>定义字节数组的转换操作契约。</p>
 */
public interface ByteTransformer {

    /**
     * 转换字节数组。
     *
     * @param input 输入字节数组
     * @param salt 整型附加参数
     * @return 转换后的字节数组
     */
    byte[] transform(byte[] input, int salt);

}
