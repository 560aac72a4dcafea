package com.bytedance.sdk.commonsdk.biz.proguard.resource;

import java.io.InputStream;

/**
 * 统一资源加载接口
 */
public interface ResourceLoader {

    /**
     * 打开资源输入流
     *
     * @param path 资源路径
     * @param param 附加参数
     * @return 输入流
     */
    InputStream openStream(String path, Object param);
}
