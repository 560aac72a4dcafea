/*
 * Builds the reader's welfare data from a response JSON: an activity entry, a book task entry,
 * sign-in info and a shelf-square flag. All of these come from sub-objects of the nested "welfare"
 * object. parse returns null when the input is null, when "welfare" is absent, or when any
 * exception occurs, so callers must null-check the result. Equality and hashing cover all four
 * fields and rely on the nested types' own equals and hashCode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

public class ReaderCallback {
    public ActivityData actData;
    public ReaderTaskKey bookData;
    public SignInfo signInfo;
    public int hasShelfSquare;

    /**
     * Returns a new object each call. Each part stays null when its sub-object is missing, is JSON
     * null, or is not an object.
     */
    public static ReaderCallback parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        try {
            // Only the nested "welfare" object is read. A top-level object without that key yields
            // null even if it carries actData itself.
            if (jsonObject.has("welfare")) {
                // getJSONObject throws if "welfare" holds JSON null or a non-object. The catch
                // below turns that into a null result.
                jsonObject = jsonObject.getJSONObject("welfare");
                if (jsonObject == null) return null;
                ReaderCallback reward = new ReaderCallback();
                // has plus isNull skips an explicit JSON null. optJSONObject also returns null for
                // non-object values such as a string, which the next check catches.
                if (jsonObject.has("actData") && !jsonObject.isNull("actData")) {
                    JSONObject act = jsonObject.optJSONObject("actData");
                    if (act != null) {
                        ActivityData activityData = new ActivityData();
                        // optString gives "" for a missing key, so these fields are never null
                        // when parse fills them.
                        activityData.text = act.optString("user_text");
                        activityData.command = act.optString("user_command");
                        activityData.type = act.optString("user_type");
                        activityData.pic = act.optString("pic");
                        reward.actData = activityData;
                    }
                }
                if (jsonObject.has("bookData") && !jsonObject.isNull("bookData")) {
                    JSONObject bookData1 = jsonObject.optJSONObject("bookData");
                    if (bookData1 != null) {
                        // Each task-key field is copied as a string from the key named on its own
                        // line. An absent key gives "".
                        ReaderTaskKey bookData = new ReaderTaskKey();
                        bookData.taskId = bookData1.optString("user_text");
                        bookData.status = bookData1.optString("user_command");
                        bookData.type = bookData1.optString("user_type");
                        bookData.needReadTime = bookData1.optString("title");
                        bookData.chapterTitle = bookData1.optString("book_id");
                        bookData.bookId = bookData1.optString("coverImage");
                        reward.bookData = bookData;
                    }
                }
                if (jsonObject.has("userRelatedData") && !jsonObject.isNull("userRelatedData")) {
                    JSONObject signInfoJsonObject = jsonObject.optJSONObject("userRelatedData");
                    if (signInfoJsonObject != null) {
                        SignInfo signInfo = new SignInfo();
                        String isSign = signInfoJsonObject.optString("is_sign");
                        // Any non-empty value other than "0" counts as signed in. For example, "1"
                        // or "true" gives true, while "0" or a missing key (read as "") gives
                        // false.
                        signInfo.isSign = !TextUtils.isEmpty(isSign) && !isSign.equalsIgnoreCase("0");
                        signInfo.firstInfoTime = signInfoJsonObject.optString("firstInfoTime");
                        signInfo.firstInfoSuffix = signInfoJsonObject.optString("firstInfoSuffix");
                        signInfo.secondInfo = signInfoJsonObject.optString("secondInfo");
                        signInfo.buttonText = signInfoJsonObject.optString("button_text");
                        signInfo.welfareType = signInfoJsonObject.optString("welfareType");
                        signInfo.welfareCommand = signInfoJsonObject.optString("welfare_command");
                        reward.signInfo = signInfo;
                    }
                }
                // A missing key gives 0.
                reward.hasShelfSquare = jsonObject.optInt("hasShelfSquare");
                return reward;
            }
        } catch (Exception e) {
            // After the stack trace, control falls through to the final return null, discarding
            // any partly built result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class match, so subclasses never compare equal.
        if (ReaderCallback.class != obj.getClass()) return false;
        ReaderCallback readerCallback = (ReaderCallback) obj;
        return hasShelfSquare == readerCallback.hasShelfSquare && Objects.equals(actData, readerCallback.actData) && Objects.equals(bookData, readerCallback.bookData) && Objects.equals(signInfo, readerCallback.signInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actData, bookData, signInfo, hasShelfSquare);
    }

    /**
     * Returns "" instead of null when no activity data was parsed.
     */
    public String getActCommand() {
        return actData != null ? actData.command : "";
    }
}
