/*
 * A request parameter source with no caller input. buildParams asks RequestSigner for signed
 * parameters built from a null map, and holds the RequestSigner class lock for the whole call.
 * getApiPath returns whatever StringDecoder.joiner yields for two empty strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.params2;

import com.bytedance.sdk.commonsdk.biz.proguard.sign.RequestSigner;
import com.bytedance.sdk.commonsdk.biz.proguard.network5.AbstractRiskReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.Map;

public class EmptyMapParams extends AbstractRiskReporter {

    @Override
    public Map<String, Object> buildParams() {
        synchronized (RequestSigner.class) {
            return RequestSigner.buildSignedParams(null);
        }
    }

    @Override
    public String getApiPath() {
        return StringDecoder.joiner("", "");
    }

}
