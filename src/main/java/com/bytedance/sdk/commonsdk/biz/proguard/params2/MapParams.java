/*
 * A request parameter source built from a caller-supplied map. buildParams copies the map into a
 * fresh HashMap and hands the copy to RequestSigner, so any entries added during signing go into
 * the copy. Unlike EmptyMapParams, it takes no class lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.params2;

import com.bytedance.sdk.commonsdk.biz.proguard.sign.RequestSigner;
import com.bytedance.sdk.commonsdk.biz.proguard.network5.AbstractRiskReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class MapParams extends AbstractRiskReporter {

    public Map<String, Object> params;

    public MapParams(final Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public Map<String, Object> buildParams() {
        final Map<String, Object> localParams = new HashMap<String, Object>();
        // A null map produces an empty copy, so the signer never receives null from this class.
        if (this.params != null) {
            localParams.putAll(this.params);
        }
        return RequestSigner.buildSignedParams(localParams);
    }

    @Override
    public String getApiPath() {
        return StringDecoder.joiner("", "");
    }

}
