package reader.chapter.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What watching a reward ad in the reader gives: type "time" (value in seconds of free reading)
 * or "chapter" (value in free chapters), with the text and style of the offer.
 */
public class RewardAdData implements Serializable {
    public String type;
    public String value;
    public String text;
    public String style;
    public String funcKey;
    public long bookId;
    /** Whether the reader is reading aloud while the offer shows. */
    public boolean playing;
    /** Reloads of the reward video still allowed after a failure, and how many it starts with. */
    public int retryLeft;
    public int retryTotal;

    public RewardAdData() {
    }

    /** The offer as the reader config keeps it (keys named as the fields). */
    public RewardAdData(JSONObject json) {
        type = json.optString("type");
        value = json.optString("value");
        text = json.optString("text");
        style = json.optString("style");
        funcKey = json.optString("funcKey");
        bookId = json.optLong("bookId");
    }
}
