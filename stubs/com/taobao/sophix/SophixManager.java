// Stand-in for the hot-fix SDK's SophixManager (com.taobao.sophix); not served by Maven Central.
// Set-up succeeds; there is no patch server here, so a query reports that no patch was loaded
// (code CODE_NO_PATCH, never the load codes 1 or 12).
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public class SophixManager {
    public static final int MODE_QUERY = 1;
    public static final int CODE_NO_PATCH = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean initialized;
    private final List<String> tags = new ArrayList<>();
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enable) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public List<String> getTags() {
        return tags;
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(MODE_QUERY, CODE_NO_PATCH, "no new patch", 0);
        }
    }
}
