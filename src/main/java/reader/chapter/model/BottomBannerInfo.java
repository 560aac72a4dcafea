package reader.chapter.model;

import org.json.JSONObject;

/**
 * The banner under the chapter pay preview, parsed from a buy info's "bottom_data" JSON text: the
 * text it shows, the url a tap opens, its type ("monthly", "checkin", "bonus",
 * "membershipplus_discount", "membershipplus_free") and its day and night icons. Text that is not
 * JSON leaves every field empty.
 */
public class BottomBannerInfo {
    public String text = "";
    public String url = "";
    public String type = "";
    public String dayIconUrl = "";
    public String nightIconUrl = "";

    public BottomBannerInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            text = object.optString("text");
            url = object.optString("url");
            type = object.optString("type");
            dayIconUrl = object.optString("day_icon");
            nightIconUrl = object.optString("night_icon");
        } catch (Exception e) {
            // Not JSON: the banner stays empty and is hidden.
        }
    }
}
