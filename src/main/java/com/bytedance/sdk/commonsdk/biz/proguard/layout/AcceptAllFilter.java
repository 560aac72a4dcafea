/*
 * A TextFilter that lets every span anchor through, so any filtering with it keeps all input.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import app.reader.engine.text.model.SpanAnchor;
import app.reader.engine.text.model.TextFilter;

public final class AcceptAllFilter implements TextFilter {

    @Override
    public boolean accept(SpanAnchor slice) {
        return true;
    }

}
