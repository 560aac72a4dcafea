/*
 * Reads download, comment and score figures from a JSON object, leaving each at zero when absent.
 */
package app.ad.model;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.io.Serializable;

import org.json.JSONObject;

public class EncourageInfo implements Serializable {
    public int downloads = 0;
    public int comments = 0;
    public float score = 0;

    public EncourageInfo(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            downloads = json.optInt("downloads");
            comments = json.optInt("comments");
            String scoreStr = json.optString("score");
            // A score string such as "4.5" is parsed as a float, while empty or "null" text falls
            // back to optInt. If the text is not numeric, Float.valueOf throws and the error is
            // logged, so score stays 0 while downloads and comments are already set.
            if (!TextUtils.isEmpty(scoreStr) && !scoreStr.toLowerCase().equals("null")) {
                score = Float.valueOf(json.optString("score"));
            } else {
                score = json.optInt("score");
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }
}
