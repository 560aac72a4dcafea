/*
 * Adds values from a native express ad view's bound AdData to the common detail map. It also
 * copies the title and description into this object when they are empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adinfo2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.text.FieldNames;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;

public class NativeAdDetail extends AdDetailModel {

    /**
     * When this is null, getAll returns only the entries built by AdDetailModel.
     */
    private NativeExpressADView nativeAd;

    public NativeAdDetail(NativeExpressADView ad){
        nativeAd = ad;
    }

    @Override
    public HashMap getAll() {

        HashMap map = super.getAll();

        if(nativeAd != null){
            AdData data = nativeAd.getBoundData();
            // The numeric pattern type is stored as a name through keyForType, so type 2 stores
            // the second fixed name.
            map.put(FieldNames.fieldName("", ""), keyForType(data.getAdPatternType()));

            String eCPMLevel = data.getECPMLevel();
            if(!TextUtils.isEmpty(eCPMLevel)){
                map.put(FieldNames.fieldName("", ""), eCPMLevel);
            }

            // Zero is kept and only negative values are left out.
            if(data.getECPM() >= 0){
                map.put(FieldNames.fieldName("", ""), data.getECPM());
            }

            // fill title and description from the bound data when they are empty
            if(TextUtils.isEmpty(this.title)){
                this.title = data.getTitle();
            }
            if(TextUtils.isEmpty(this.desc)){
                this.desc = data.getDesc();
            }
        }

        return map;
    }
}
