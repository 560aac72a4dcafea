/*
 * Asks the "variouscommentslist" endpoint, by POST, for a chapter's bullet-screen data and chapter
 * comment, and parses the reply into an AdCollection. The constructor builds one JSON body from
 * the group id, the chapter id, the switches stored in preferences and the page position keys, and
 * getParams sends that body as the "data" parameter. The class is its own parser. parse reads the
 * first JSON result and builds the bullet and comment parts. It stores the collection in the
 * static map AnimationParser.characterMap under the chapter id, then schedules
 * ReaderHelper.showPageDanmu on the main thread. The fields set here are read again in parse, so
 * they must describe the same chapter as the reply.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdCollection;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.PositionKey;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.BulletItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.BulletScreenData;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.InitData;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.InputButtonData;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.OperateData;
import com.bytedance.sdk.commonsdk.biz.proguard.bullet.UserData;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListRequest extends BaseRequest<AdCollection>
    implements ResponseParser<AdCollection> {
  public String groupId;

  public String chapterId;

  /**
   * Kept for parse, which copies the keys into the result and walks them to pick user bullets. If
   * the keys are null or empty, no bullet data is built.
   */
  public List<PositionKey> positionKeys;

  /**
   * Stays null if building the body throws, since the exception is only logged.
   */
  public String requestBody;

  public CommentListRequest(String groupId, String chapterId, List<PositionKey> keys) {
    super("variouscommentslist", RequestType.POST);
    this.groupId = groupId;
    this.chapterId = chapterId;
    this.positionKeys = keys;

    try {
      JSONObject jsonData = new JSONObject();
      jsonData.put("gid", groupId);
      jsonData.put("cid", chapterId);
      JSONObject needTypeObj = new JSONObject();
      // Each section is requested only when its switch in the NOVEL_SP_HUDONG preferences is true.
      // With no preferences or no stored value the section is left out, so needType can be an
      // empty object.
      SharedPreferences prefs = SharedPrefsProvider
          .getPrefs("NOVEL_SP_HUDONG").preferences;
      boolean needBulletScreen = prefs != null
          && prefs.getBoolean("KEY_DANMU_ONLINE", false);
      if (needBulletScreen) {
        JSONObject bsObj = new JSONObject();
        bsObj.put("need", "1");
        needTypeObj.put("bulletscreen", bsObj);
      }

      prefs = SharedPrefsProvider
          .getPrefs("NOVEL_SP_HUDONG").preferences;
      boolean needComment = prefs != null
          && prefs.getBoolean("KEY_COMMENT_ONLINE", false);
      if (needComment) {
        JSONObject ccObj = new JSONObject();
        ccObj.put("need", "1");
        needTypeObj.put("chaptercomment", ccObj);
      }
      jsonData.put("needType", needTypeObj);

      JSONObject posInfoObject = new JSONObject();
      // buildPosInfo returns null for a null or empty key list. Android's JSONObject.put with a
      // null value removes the name, so posInfo then has no appPageIndex entry.
      JSONArray posInfoArray = buildPosInfo(keys);
      posInfoObject.put("appPageIndex", posInfoArray);
      jsonData.put("posInfo", posInfoObject);
      String jsonBody = jsonData.toString();
      requestBody = jsonBody;
    } catch (Exception e) {
      // Any failure above leaves requestBody unset, but the request object is still constructed.
      NovelLog.logErrorMessage(e.toString());
    }
  }

  /**
   * Turns each non-null key into an object of three strings: pn from type, si from group and ei
   * from index. For example, a key with type 2, group 5 and index 0 becomes
   * {"pn":"2","si":"5","ei":"0"}. Entries keep the list order, and a key whose entry throws while
   * being built is skipped.
   */
  public static JSONArray buildPosInfo(List<PositionKey> keys) {
    if (keys == null || keys.isEmpty()) {
      return null;
    }
    JSONArray jsonArray = new JSONArray();
    for (PositionKey key : keys) {
      if (null != key) {
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("pn", key.type + "");
          jsonObject.put("si", key.group + "");
          jsonObject.put("ei", key.index + "");
          jsonArray.put(jsonObject);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return jsonArray;
  }

  @Override public AdCollection parse(ApiResponse response,
                                      RequestOptions2 options) {
    // Returns null when the response, the options or the result list is missing or empty, and
    // nothing is cached in those cases. Only the first result is read.
    if (null != response && null != options) {
      List<JSONObject> results = options.results;
      if (null != results && results.size() > 0) {

        String groupId = this.groupId;
        String chapterId = this.chapterId;
        List<PositionKey> positionKeys = this.positionKeys;
        JSONObject jsonObject = results.get(0);

        AdCollection ret = new AdCollection();
        // The collection is returned and cached even when the first result is null, in which case
        // it holds only the keys.
        ret.positionKeys = positionKeys;
        if (null != jsonObject) {
          JSONObject bulletObj = jsonObject.optJSONObject("bulletScreen");
          if (bulletObj != null) {
            BulletScreenData data = null;
            // Bullet data needs both ids and at least one key. Otherwise requestParams is set to
            // null, even though the bulletScreen object was present.
            if (!TextUtils.isEmpty(groupId) &&
                !TextUtils.isEmpty(chapterId) &&
                positionKeys != null &&
                !positionKeys.isEmpty()) {
              data = new BulletScreenData();

              InputButtonData inputButtonData = new InputButtonData();
              JSONArray inputBtnData = bulletObj.optJSONArray("inputBtnData");
              // Each array entry becomes a button label via optString, so a non-string entry is
              // stored in its text form. The list stays null when the array is absent or empty.
              if (null != inputBtnData && inputBtnData.length() > 0) {
                for (int i = 0; i < inputBtnData.length(); i++) {
                  String btnName = inputBtnData.optString(i);
                  if (inputButtonData.buttons == null) {
                    inputButtonData.buttons = new ArrayList<>();
                  }
                  inputButtonData.buttons.add(btnName);
                }
              }
              data.inputButtonData = inputButtonData;

              InitData initData = new InitData();
              JSONArray initDataArr = bulletObj.optJSONArray("initData");
              if (null != initDataArr && initDataArr.length() > 0) {
                for (int i = 0; i < initDataArr.length(); i++) {
                  JSONObject initDataObj = initDataArr.optJSONObject(i);
                  if (null != initDataObj) {
                    BulletItem item = new BulletItem();
                    // Initial bullets are tagged type 3 and operation bullets type 4. When a value
                    // is missing, speed defaults to 0 and text to an empty string.
                    item.type = 3;
                    item.text = initDataObj.optString("text");
                    item.speed = initDataObj.optInt("speed");
                    if (initData.items == null) {
                      initData.items = new ArrayList<>();
                    }
                    initData.items.add(item);
                  }
                }
              }
              data.initData = initData;

              OperateData operateData = new OperateData();
              JSONArray operateDataArr = bulletObj.optJSONArray("operateData");
              if (null != operateDataArr && operateDataArr.length() > 0) {
                for (int i = 0; i < operateDataArr.length(); i++) {
                  JSONObject operateObj = operateDataArr.optJSONObject(i);
                  if (null != operateObj) {
                    int strategy = operateObj.optInt("strategy");
                    // Each non-null entry overwrites strategy, so the last one decides.
                    operateData.strategy = strategy;

                    BulletItem item = new BulletItem();
                    item.type = 4;
                    item.text = operateObj.optString("text");
                    item.speed = operateObj.optInt("speed");
                    if (operateData.items == null) {
                      operateData.items = new ArrayList<>();
                    }
                    operateData.items.add(item);
                  }
                }
              }
              data.operateData = operateData;

              UserData userData = new UserData();
              JSONObject userDataObj = bulletObj.optJSONObject("userData");
              if (null != userDataObj) {
                // User bullets are looked up under each position key's toKey() string, once per
                // key string (the preload can send a range several times). Entries with empty
                // text are skipped.
                for (PositionKey key : positionKeys) {
                  if (null != key && !TextUtils.isEmpty(key.toKey())
                      && !userData.bullets.containsKey(key.toKey())) {
                    JSONObject chapterObj = userDataObj.optJSONObject(key.toKey());
                    if (null != chapterObj) {
                      JSONArray dataList = chapterObj.optJSONArray("dataList");
                      if (null != dataList && dataList.length() > 0) {
                        for (int i = 0; i < dataList.length(); i++) {
                          JSONObject item = dataList.optJSONObject(i);
                          if (null != item) {
                            String text = item.optString("text");
                            if (!TextUtils.isEmpty(text)) {
                              BulletItem userItem = new BulletItem();
                              userItem.text = item.optString("text");
                              userItem.speed = item.optInt("speed");
                              String showType = item.optString("showType");
                              BulletItem typedItem = userItem.setShowType(showType);
                              boolean self = "1".equals(item.optString("self"));
                              String tId = item.optString("tId");
                              // Each item's tId, rId, time and uid are read as strings, empty when
                              // absent. They are set through the chained setters on the item that
                              // setShowType returned, and then the bullet is filed under its key.
                              userData.addBullet(key, typedItem.setTid(tId)
                                  .setRid(item.optString("rId"))
                                  .setTime(item.optString("time"))
                                  .setUid(item.optString("uid")), false);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
              data.userData = userData;
            }
            ret.requestParams = data;
          }

          JSONObject chapterComment = jsonObject.optJSONObject("chapterComment");
          if (chapterComment != null) {
            ChapterComment data = null;
            // The comment part needs only the two ids; without both, adInfo is set to null. When
            // the reply omits them, count defaults to 0 and text and listUrl to empty strings.
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(chapterId)) {
              data = new ChapterComment();
              data.chapterId = chapterId;
              data.count = chapterComment.optInt("comment_count");
              data.text = chapterComment.optString("text");
              data.listUrl = chapterComment.optString("list_url");
            }
            ret.adInfo = data;
          }
        }

        // Cache the parsed result by chapter id
        HashMap<String, AdCollection> adCollectionMap = AnimationParser.characterMap;
        // The map is a shared static that is created lazily. A later reply for the same chapter
        // replaces the earlier entry, and a null chapterId is stored under the null key, which
        // HashMap allows.
        if (null == adCollectionMap) {
          adCollectionMap =
              new HashMap<String, AdCollection>();
          AnimationParser.characterMap = adCollectionMap;
        }
        String key = this.chapterId;
        adCollectionMap.put(key, ret);
        // The page on screen asks for its bullets again, now that they are in.
        com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.showPageDanmu(null);
          }
        });
        return ret;
      }
    }
    return null;
  }

  /**
   * Sends the body built in the constructor as one "data" pair, which carries null if that build
   * failed.
   */
  @Override public List<NameValuePair<?>> getParams() {
    List<NameValuePair<?>> valuePairList = new ArrayList<>(1);
    valuePairList.add(new NameValuePair<String>("data",
        requestBody));
    return valuePairList;
  }

  /**
   * Returns this instance, so parse can use the ids and keys the request was made with.
   */
  @Override public ResponseParser<AdCollection> getParser() {
    return this;
  }
}
