/*
 * Factory whose create builds a new u from the supplied context and config, passing null as the
 * third argument, on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.factory.BaseFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.factory.FactoryConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.factory.FactoryContext;

import reader.chapter.model.u;

public final class ReaderTaskCreator extends BaseFactory {

    @Override
    public Object create(FactoryContext context, FactoryConfig config) {
        return new u(context, config, null);
    }

}
