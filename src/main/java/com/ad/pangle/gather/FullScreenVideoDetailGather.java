/*
 * Pulls descriptive details (package and app name, links, texts, media URLs, JSON-held app info)
 * out of a full-screen video ad object by reflectively walking its internal fields through
 * FieldObject chains. The detected plugin version picks the first case to try. Each case reads a
 * field path and, if it resolves, hands the object to a version-specific static method whose Map
 * is returned. A failed or empty case falls through to the next older case and finally to a
 * generic reader in default that fills an AdsDetail itself. Every failure is swallowed, so the
 * caller gets either a Map or null, never an exception.
 */
package com.ad.pangle.gather;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.HATDAru106HATDAru183u106;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.NJX34u10fNJX34u466u10f;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.SiZbu110SiZbu6c7u110;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.ZZvbyu10bZZvbyua9du10b;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.d6XrQu10ed6XrQu4b5u10e;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.pv4ItZu102pv4ItZu792u102;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.r1xziFu107r1xziFu263u107;
import com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.sdE0Cu111sdE0Cudb8u111;
import com.bytedance.sdk.commonsdk.biz.proguard.OKtjBu118OKtjBu503u118.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stateless gatherer for TTFullScreenVideoAd; it keeps no fields, so one instance can serve any
 * number of ads, and each call depends only on the ad passed in.
 */
public class FullScreenVideoDetailGather implements IAdsDetailGather<TTFullScreenVideoAd> {
    /**
     * Returns the first Map that any layout yields, or null when no layout matches or something
     * throws outside the inner try blocks.
     */
    @Override
    public Map gather(TTFullScreenVideoAd ad) {
        // The outer try catches any Exception not caught inside a case, including one from the
        // version lookup or the default branch, and turns it into the null returned at the end.
        try {
            // Each plugin version starts at its own field layout and falls through to the following ones.
            switch (CsjAdPluginVerHelper.getVersion(ad.getClass())) {
                // Example of the fall-through order: for VER_5615 this block runs first; if its
                // path yields nothing or throws, control drops into VER_5607, then VER_5601, and
                // so on down to default, because no case ends with break.
                case VER_5615:
                    try {
                        // The primary path is two fields deep from the ad; the code treats a null
                        // from on the result as the path not being present in this build.
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        // The secondary path is a single field read straight off the ad, used only
                        // when the two-step path came back empty.
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        // Only a located object is handed on; with nothing found, the case ends
                        // without returning and execution continues into the next case label.
                        if (field.from != null) {
                            // The static method's Map becomes the result directly, so default's
                            // AdsDetail assembly is skipped for this version.
                            return sdE0Cu111sdE0Cudb8u111.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // Same lookup pattern as the case above, with its own field path and converter,
                // reached either directly or by falling through.
                case VER_5607:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (field.from != null) {
                            return SiZbu110SiZbu6c7u110.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // Same two-step path with a one-step fallback; reached by this version or by
                // fall-through from newer ones.
                case VER_5601:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (field.from != null) {
                            return NJX34u10fNJX34u466u10f.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // Same lookup pattern; an exception here is swallowed and the next case still
                // runs.
                case VER_5512:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (field.from != null) {
                            return d6XrQu10ed6XrQu4b5u10e.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // Last case in the chain that uses the two-step primary path.
                case VER_5505:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (field.from != null) {
                            return ZZvbyu10bZZvbyua9du10b.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // This layout's primary path is only one field deep, but it still has a separate
                // one-field fallback.
                case VER_5416:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (field.from != null) {
                            return r1xziFu107r1xziFu263u107.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // This layout's primary path is three fields deep before falling back to a
                // single-field read.
                case VER_5205:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from == null) {
                            field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        }
                        if (field.from != null) {
                            return HATDAru106HATDAru183u106.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // A single path with no fallback; if it is empty the next case is tried.
                case VER_5102:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from != null) {
                            return EeKkXgu104EeKkXgu3eeu104.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // A three-field path with no fallback read.
                case VER_5101:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from != null) {
                            return pv4ItZu102pv4ItZu792u102.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // The oldest listed case; when it yields nothing, control reaches the generic
                // default reader.
                case VER_5007:
                    try {
                        FieldObject field = FieldObject.newFieldObject(ad)
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        if (field.from != null) {
                            // The fully qualified name is needed here because the simple name
                            // clashes with the imported helper class used for field names.
                            return com.bytedance.sdk.commonsdk.biz.proguard.K9u8Ou1f8K9u8Ou164u1f8.a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā(field.from);
                        }
                    } catch (Exception ignored) {
                    }
                // Reached for any version matching no case, or after every case above fell
                // through; it builds the detail by hand from one of two possible layouts.
                default:
                    // First layout: a single field on the ad that holds most details; a null from
                    // moves on to the second layout further down.
                    FieldObject field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    if (field.from != null) {
                        AdsDetail d = new AdsDetail();
                        // Package name comes from a direct field; if it is empty, a nested path is
                        // tried a few lines down.
                        d.pkgName = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.appName = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        // TextUtils.isEmpty treats both null and "" as missing, so either result
                        // triggers the nested lookup.
                        if (TextUtils.isEmpty(d.pkgName)) {
                            d.pkgName = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                    .asString();
                        }
                        d.downloadUrl = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.desc = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.title = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        // Title falls back to a second field only when the first read gives null
                        // or an empty string.
                        if (TextUtils.isEmpty(d.title)) {
                            d.title = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                    .asString();
                        }
                        d.buttonText = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.deepLink = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.videoLink = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.coverUrl = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();

                        // The list is read with asClz(ArrayList.class); a null or empty list
                        // leaves landingPage unset.
                        ArrayList list = (ArrayList) field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asClz(ArrayList.class);
                        if (list != null && list.size() > 0) {
                            // Only the first element is used, e.g. a list of three entries gives
                            // the landing page of entry 0.
                            d.landingPage = FieldObject.newFieldObject(list.get(0))
                                    .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                    .asString();
                        }
                        // Parses a JSON string field. Package and app name are taken from it only
                        // if still empty, while appVersion and corp are always overwritten with
                        // optString's result.
                        try {
                            JSONObject obj = new JSONObject(field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                    .asString());
                            if (TextUtils.isEmpty(d.pkgName)) {
                                d.pkgName = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            }
                            if (TextUtils.isEmpty(d.appName)) {
                                d.appName = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            }
                            d.appVersion = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            d.corp = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        } catch (Throwable ignored) {
                            // Errors from this second attempt are ignored, leaving the fields as
                            // they were before the JSON step.
                            try {
                                JSONObject obj = new JSONObject(field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                        .asString());
                                if (TextUtils.isEmpty(d.pkgName)) {
                                    d.pkgName = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                                }
                                if (TextUtils.isEmpty(d.appName)) {
                                    d.appName = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                                }
                                d.appVersion = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                                d.corp = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            } catch (Exception ignored0) {
                            }
                        }

                        // When the direct deep link is empty, a separate JSON field is parsed to
                        // look for one; parse failures leave it empty.
                        if (d.deepLink.isEmpty()) {
                            try {
                                JSONObject obj = new JSONObject(field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                        .asString());
                                d.deepLink = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            } catch (Throwable ignored) {
                            }
                        }
                        // getAll converts the collected AdsDetail into the Map that gather
                        // returns.
                        return d.getAll();
                    }

                    // Second layout: a two-field path holding campaign-style fields, checked only
                    // when the first layout was absent.
                    field = FieldObject.newFieldObject(ad).getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                            .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                    if (field.from != null) {
                        AdsDetail d = new AdsDetail();
                        d.creative = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.compaign = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.cta = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.deepLink = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.videoLink = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();
                        d.landingPage = field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                .asString();


                        // App name, version, corp and package come only from this JSON; they are
                        // assigned unconditionally because nothing earlier in this branch sets
                        // them.
                        try {
                            JSONObject obj = new JSONObject(field.getByFieldName(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))
                                    .asString());
                            d.appName = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            d.appVersion = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            d.corp = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                            d.pkgName = obj.optString(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                        } catch (Throwable ignored) {
                        }
                        return d.getAll();
                    }
                    // Neither generic layout was found, so null tells the caller there is nothing
                    // to report.
                    return null;
            }
        } catch (Exception e) {
        }
        // Reached only after the outer catch, so a thrown exception also ends in null.
        return null;
    }
}
