/*
 * Reads the creative details of a TTRewardVideoAd by walking its fields reflectively through
 * FieldObject and returns them as a Map, or null when nothing is found. gather first asks
 * CsjAdPluginVerHelper for a version based on the class of an inner ad object. It then tries the
 * field path of that version and of every case below it in the switch, and passes the first object
 * found to a converter for that version, whose Map is returned. When all of those fail, or the
 * version matches no case, it tries two generic field layouts; each fills an AdsDetail field by
 * field and returns detail.getAll(). No state is kept between calls, so each call repeats the
 * whole lookup.
 */
package com.ad.pangle.gather;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.D1FGau112D1FGau3bcu112;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.HATDAru106HATDAru183u106;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.NJX34u10fNJX34u466u10f;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.SiZbu110SiZbu6c7u110;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.ZZvbyu10bZZvbyua9du10b;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.d6XrQu10ed6XrQu4b5u10e;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.r1xziFu107r1xziFu263u107;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.sdE0Cu111sdE0Cudb8u111;
import com.bytedance.sdk.commonsdk.biz.proguard.OKtjBu118OKtjBu503u118.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of ads; gather reads only its argument and
 * static helpers.
 */
public class PangleAdsDetailGather implements IAdsDetailGather<TTRewardVideoAd> {

    /**
     * Returns the first Map that any lookup produces. A null result means no known layout matched
     * or an Exception escaped the inner handlers. Errors, unlike Exceptions, are not caught by the
     * outer handler and reach the caller.
     */
    @Override
    public Map gather(TTRewardVideoAd target) {
        try {
            // Uses the object held in one field of the ad when present. A null from is treated as
            // the field being absent, and then the ad itself is used, so version detection still
            // has a class to inspect when target is non-null.
            Object ad = FieldObject.newFieldObject(target)
                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
            if (ad == null) {
                ad = target;
            }
            // Only the class of ad is used here. The returned constant picks the case where the
            // switch starts, and a value with no matching case skips straight to the generic
            // layouts. A null constant would make the switch throw NullPointerException, which the
            // outer catch turns into a null return.
            CsjAdPluginVerHelper.CsjAdPluginVer pluginVer = CsjAdPluginVerHelper.getPluginVersion(ad.getClass());
            // Each version falls through to the older layouts when its own lookup finds nothing.
            switch (pluginVer) {
                // Example: for VER_5512 the cases VER_5512, VER_5505, VER_5416, VER_5205,
                // VER_5102, VER_5101 and VER_5007 run in that order until one returns. VER_6415
                // can try all eleven.
                case VER_6415: {
                    // Each case has its own try, so a failed reflective lookup or converter only
                    // abandons that case and lets control drop into the next one.
                    try {
                        // Two-step path: the first name selects a field of target and the second
                        // selects a field of that value. A null from at the end means this
                        // version's layout is not present.
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad != null) {
                            // The converter receives the raw inner object, and its Map is returned
                            // as is, without the AdsDetail step that the generic layouts use.
                            return D1FGau112D1FGau3bcu112.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // Tries a two-step path first. If that yields nothing, it tries a single field
                // directly on target before falling through.
                case VER_5615: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        // This shorter one-step path gives the same version a second chance before
                        // control moves on to the next case.
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return sdE0Cu111sdE0Cudb8u111.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // VER_5607 through VER_5505 follow the same two-step-then-one-step pattern as
                // VER_5615 and differ only in the names read and the converter called.
                case VER_5607: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return SiZbu110SiZbu6c7u110.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                case VER_5601: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return NJX34u10fNJX34u466u10f.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                case VER_5512: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return d6XrQu10ed6XrQu4b5u10e.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                case VER_5505: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return ZZvbyu10bZZvbyua9du10b.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // Unlike its neighbours, this case tries two separate one-step fields of target
                // rather than a nested path.
                case VER_5416: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return r1xziFu107r1xziFu263u107.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // Three-step path: each getByFieldName descends one level further. A one-step
                // field is the fallback.
                case VER_5205: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad == null) {
                            nad = FieldObject.newFieldObject(target)
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        }
                        if (nad != null) {
                            return HATDAru106HATDAru183u106.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // From here down, each case has a single path and no fallback, so a null result
                // passes straight to the next case.
                case VER_5102: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad != null) {
                            return com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.EeKkXgu104EeKkXgu3eeu104.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // Three-step path with no fallback. A throw anywhere along the chain is swallowed
                // like a null result.
                case VER_5101: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .from;
                        if (nad != null) {
                            return com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
                // Last case. If it also finds nothing, control leaves the switch and the generic
                // layouts below are tried.
                case VER_5007: {
                    try {
                        Object nad = FieldObject.newFieldObject(target)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")).from;
                        if (nad != null) {
                            return com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā(nad);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // First generic layout: a single field of target. Whether from is null decides if an
            // AdsDetail is built from it or the second layout is tried.
            FieldObject o = FieldObject.newFieldObject(target)
                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
            if (o.from != null) {
                // The AdsDetail collects string fields one by one, and its getAll result is the
                // Map this branch returns.
                AdsDetail detail = new AdsDetail();

                // pkgName is read first so that the emptiness check below can replace it from a
                // nested field. The JSON metadata further down gets another chance if it is still
                // empty.
                detail.pkgName = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.appName = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                // TextUtils.isEmpty treats null and an empty string alike, so either one triggers
                // the nested fallback read.
                if (TextUtils.isEmpty(detail.pkgName)) {
                    detail.pkgName = o
                            .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .asString();
                }
                detail.downloadUrl = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.desc = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.title = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                // Same fallback pattern as pkgName: a second field supplies title only when the
                // first gave null or an empty string.
                if (TextUtils.isEmpty(detail.title)) {
                    detail.title = o
                            .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .asString();
                }
                detail.buttonText = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.deepLink = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.videoLink = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.coverUrl = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                // A null list or an empty one leaves landingPage unset. Otherwise only element 0
                // is read, and one of its fields supplies landingPage.
                Object list = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asClz(ArrayList.class);
                if (list != null && ((ArrayList) list).size() > 0) {
                    detail.landingPage = FieldObject
                            .newFieldObject(((ArrayList) list).get(0))
                            .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .asString();
                }
                // Parses a string field as JSON metadata. pkgName and appName are filled only if
                // still empty, but appVersion and corp are always assigned. Because optString
                // gives an empty string for a missing key, those two can end up empty rather than
                // null.
                try {
                    JSONObject j = new JSONObject(o.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .asString());
                    if (TextUtils.isEmpty(detail.pkgName)) {
                        detail.pkgName = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    }
                    if (TextUtils.isEmpty(detail.appName)) {
                        detail.appName = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    }
                    detail.appVersion = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    detail.corp = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                } catch (Throwable ex) {
                    // Reached when the first string is absent or not valid JSON. A second string
                    // field is parsed the same way, and if that also fails the four values keep
                    // what they had before.
                    try {
                        JSONObject j = new JSONObject(o.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString());
                        if (TextUtils.isEmpty(detail.pkgName)) {
                            detail.pkgName = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (TextUtils.isEmpty(detail.appName)) {
                            detail.appName = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        detail.appVersion = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        detail.corp = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    } catch (Exception e) {

                    }
                }

                // deepLink is taken from a JSON string only when the direct field read left it
                // empty. A parse failure leaves the value as it was read.
                if (detail.deepLink.isEmpty()) {
                    try {
                        JSONObject j = new JSONObject(o.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString());
                        detail.deepLink = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    } catch (Throwable ex) {

                    }
                }
                // This branch returns even if most fields came out empty, so the second layout is
                // never tried once the first field exists.
                return detail.getAll();
            }

            // Second generic layout, reached only when the first layout's field was absent. It is
            // a two-step path whose value carries a different set of fields.
            o = FieldObject.newFieldObject(target)
                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
            if (o.from != null) {
                AdsDetail detail = new AdsDetail();

                // This layout fills creative, compaign and cta, which the first layout never sets.
                // It reads no title, desc or cover from direct fields.
                detail.creative = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.compaign = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.cta = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.deepLink = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.videoLink = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();
                detail.landingPage = o
                        .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                        .asString();

                // Here all four JSON values are assigned unconditionally, since nothing earlier in
                // this branch set them. If parsing fails they stay unset, and the detail is still
                // returned with only the directly read fields.
                try {
                    JSONObject j = new JSONObject(o.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .asString());
                    detail.appName = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    detail.appVersion = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    detail.corp = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    detail.pkgName = j.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                } catch (Throwable ex) {

                }
                return detail.getAll();
            }
        } catch (Exception e) {

        }

        // Reached when neither generic layout exists on target, or when an Exception outside the
        // inner handlers was caught by the outer catch.
        return null;
    }
}
