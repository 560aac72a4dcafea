/*
 * Turns the mediation SDK's network identifiers, either numeric ids or lowercase platform names,
 * into NetworkType values, and anything unmatched gives UNKNOWN.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import com.hz.ad.sdk.type.NetworkType;

public class NetworkTypeMapper {
    /**
     * Ids without a case, e.g. 2 or 5, fall to UNKNOWN.
     */
    public static NetworkType fromSdkId(int sdkId) {
        switch (sdkId) {
            case 1: return NetworkType.PANGLE;
            case 3: return NetworkType.GDT;
            case 4: return NetworkType.MINTEGRAL;
            case 6: return NetworkType.BAIDU;
            case 7: return NetworkType.KS;
            case 8: return NetworkType.SIGMOB;
            default: return NetworkType.UNKNOWN;
        }
    }
    public static NetworkType fromName(String name) {
        // A String switch matches exactly and is case-sensitive, so "GDT" gives UNKNOWN, and a
        // null name throws NullPointerException.
        switch (name) {
            case "pangle": return NetworkType.PANGLE;
            case "gdt": return NetworkType.GDT;
            case "mintegral": return NetworkType.MINTEGRAL;
            case "baidu": return NetworkType.BAIDU;
            case "ks": return NetworkType.KS;
            case "sigmob": return NetworkType.SIGMOB;
            default: return NetworkType.UNKNOWN;
        }
    }
}
