// Stand-in for the hot-fix SDK's patch status callback (com.taobao.sophix); not served by Maven Central.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
