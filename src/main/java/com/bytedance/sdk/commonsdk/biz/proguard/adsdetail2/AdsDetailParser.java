/*
 * Reads an ad object's fields by name through FieldObject and copies them into an AdsDetail, whose
 * getAll() map is returned. Field names come from StringDecoder. Later steps overwrite or fill
 * earlier ones in a fixed order: primary values first, then fallbacks used only when a value is
 * empty, then an optional media override, then size from the first list entry. Any exception along
 * the way makes the whole call return null instead of a partial map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail2;

import android.text.TextUtils;

import com.b.w.core.detail.AdsDetail;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

public class AdsDetailParser {

  /**
   * Returns null both for null input and on any exception, so callers must check for null rather
   * than an empty map.
   */
  public static Map toDetailMap(Object param) {
    if (param == null) {
      return null;
    }
    try {
      FieldObject fo = FieldObject.newFieldObject(param);
      AdsDetail d = new AdsDetail();
      // The first nested object is read only when it holds a value, and it supplies the primary
      // app name, package, version and corp.
      FieldObject temp = fo.getByFieldName(StringDecoder.decode("", ""));
      if (temp.from != null) {
        d.appName =
            temp.getByFieldName(StringDecoder.decode("", "")).asString();
        d.pkgName =
            temp.getByFieldName(StringDecoder.decode("", "")).asString();
        d.appVersion =
            temp.getByFieldName(StringDecoder.decode("", "")).asString();
        d.corp = temp.getByFieldName(StringDecoder.decode("", "")).asString();
      }

      // This second nested object fills app name and package only if the first left them empty,
      // but its download URL is always used.
      temp = fo.getByFieldName(StringDecoder.decode("", ""));
      if (temp.from != null) {
        if (TextUtils.isEmpty(d.appName)) {
          d.appName =
              temp.getByFieldName(StringDecoder.decode("", "")).asString();
        }
        if (TextUtils.isEmpty(d.pkgName)) {
          d.pkgName =
              temp.getByFieldName(StringDecoder.decode("", "")).asString();
        }
        d.downloadUrl =
            temp.getByFieldName(StringDecoder.decode("", "")).asString();
      }

      d.title = fo.getByFieldName(StringDecoder.decode("", "")).asString();
      d.desc = fo.getByFieldName(StringDecoder.decode("", "")).asString();
      d.buttonText =
          fo.getByFieldName(StringDecoder.decode("", "")).asString();
      // The nested value is tried first, and the top-level field is a fallback when that comes
      // back empty.
      d.deepLink = fo.getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", "")).asString();
      if (TextUtils.isEmpty(d.deepLink)) {
        d.deepLink =
            fo.getByFieldName(StringDecoder.decode("", "")).asString();
      }

      d.coverUrl = fo.getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .asString();
      d.videoLink = fo.getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .asString();
      d.endCard = fo.getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .asString();
      d.iconUrl = fo.getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .asString();

      // Landing page runs the other way round: the top-level field first, then the nested value as
      // a fallback.
      d.landingPage =
          fo.getByFieldName(StringDecoder.decode("", "")).asString();
      if (TextUtils.isEmpty(d.landingPage)) {
        d.landingPage = fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", ""))
            .asString();
      }

      // When set, media fields and size are taken from another nested object
      Boolean overrideMedia = (Boolean) fo.getByFieldName(StringDecoder.decode("", ""))
          .getByFieldName(StringDecoder.decode("", ""))
          .asClz(Boolean.class);
      // A null flag counts as false, so the overrides apply only for an explicit true. They
      // replace desc, video, cover and icon even when those were already set.
      if (overrideMedia != null && overrideMedia){
        d.desc = fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", ""))
            .asString();
        d.videoLink = fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", ""))
            .asString();
        d.coverUrl = fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", ""))
            .asString();
        d.iconUrl = fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", ""))
            .asString();
        // A value that is not an Integer throws ClassCastException here, which the catch turns
        // into a null result for the whole call.
        d.width = (Integer) fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", "")).from;
        d.height = (Integer) fo.getByFieldName(StringDecoder.decode("", ""))
            .getByFieldName(StringDecoder.decode("", "")).from;
      }

      // This runs after the override block, so a non-empty list replaces any width and height set
      // there. The cover URL is taken from the list only while it is still empty.
      ArrayList<Object> list =
          (ArrayList) fo.getByFieldName(StringDecoder.decode("", ""))
              .asClz(ArrayList.class);
      if (list != null && list.size() > 0) {
        // Only the first list entry is read, so with two entries the second one's size is ignored.
        d.width = (Integer) FieldObject.newFieldObject(list.get(0))
            .getByFieldName(StringDecoder.decode("", ""))
            .from;
        d.height = (Integer) FieldObject.newFieldObject(list.get(0))
            .getByFieldName(StringDecoder.decode("", ""))
            .from;
        if (TextUtils.isEmpty(d.coverUrl)) {
          d.coverUrl =
              FieldObject.newFieldObject(list.get(0)).getByFieldName(StringDecoder.decode("", "")).asString();
        }
      }

      // This is reached only if every lookup above succeeded; a failure anywhere jumps to the
      // catch instead.
      return d.getAll();
    } catch (Exception e) {
      return null;
    }
  }
}
