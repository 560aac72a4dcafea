/*
 * Maps a numeric ad network id to a NetworkType constant through a fixed switch. Any id not listed
 * returns UNKNOWN.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.hz.ad.sdk.type.NetworkType;

public class NetworkTypeMapper {
    public static NetworkType toNetworkType(int adnId) {
        switch (adnId) {
            case 6:
                return NetworkType.MINTEGRAL;
            case 8:
                return NetworkType.GDT;
            case 15:
            // Ids 15 and 46 fall through to one constant, and so do 29 and 101971. The mapping is
            // many-to-one, so it cannot be reversed to a single id.
            case 46:
                return NetworkType.PANGLE;
            case 22:
                return NetworkType.BAIDU;
            case 28:
                return NetworkType.KS;
            case 29:
            case 101971:
                return NetworkType.SIGMOB;
            case 51:
                return NetworkType.KLEVIN;
            case 66:
                return NetworkType.TOPON;
            case 101498:
                return NetworkType.JG;
            case 101601:
                return NetworkType.HXLY;
            case 101806:
                return NetworkType.WM;
            case 101807:
                return NetworkType.LX;
            case 101810:
                return NetworkType.YD;
            case 101878:
                return NetworkType.OCTOPUS;
            case 101886:
                return NetworkType.BZ;
            case 101982:
                return NetworkType.ADMATE;
            case 102112:
                return NetworkType.TOBID;
            case 102187:
                return NetworkType.CX;
            // Zero, negative and any unlisted ids all land here. Callers get UNKNOWN rather than
            // null or an exception.
            default:
                return NetworkType.UNKNOWN;
        }
    }
}
