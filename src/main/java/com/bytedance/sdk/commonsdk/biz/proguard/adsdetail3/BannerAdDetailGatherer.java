package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail3;

import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.adinfo.ImageAdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.fieldkeys.FieldNames;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.domain.MeishuAdInfo;

import java.util.Map;

public class BannerAdDetailGatherer implements IAdsDetailGather<BannerAdLoader> {

    @Override
    public Map gather(BannerAdLoader mTarget) {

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
