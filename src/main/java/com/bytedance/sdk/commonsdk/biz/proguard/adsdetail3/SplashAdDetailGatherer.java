package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail3;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.adinfo.ImageAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.domain.MeishuAdInfo;

import java.util.Map;

public class SplashAdDetailGatherer implements IAdsDetailGather<SplashAdLoader> {

    @Override
    public Map gather(SplashAdLoader mTarget) {

        try {
            final MeishuAdInfo meiShuAdInfo = FieldObject.newFieldObject(mTarget)
                    .getByFieldName(FieldNames.fieldName("", ""))
                    .getByFieldName(FieldNames.fieldName("", ""))
                    .asClz(MeishuAdInfo.class);

            if (meiShuAdInfo != null) {
                final ImageAdDetail detail = new ImageAdDetail();
                detail.applyAdInfo(meiShuAdInfo);
                return detail.getAll();
            }
        } catch (Exception ignore) {

        }

        return null;
    }
}
