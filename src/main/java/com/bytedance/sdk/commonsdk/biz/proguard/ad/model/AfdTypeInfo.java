/*
 * Gson model pairing a type_detail string with an AdInfo2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.model;

import com.google.gson.annotations.SerializedName;

public class AfdTypeInfo {
    @SerializedName("type_detail")
    public String typeDetail;

    @SerializedName("info")
    public AdInfo2 info;

    /**
     * True only for an exact, case-sensitive match with afd_non; a null typeDetail gives false.
     */
    public boolean isAfdNon(){
        return "afd_non".equals(typeDetail);
    }
}
