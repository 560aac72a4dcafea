package reader.chapter.model;

import org.json.JSONObject;

/**
 * The texts of the book-sale bonus dialog (title, authorization, rules, purchase), read from the
 * sale's "extra" JSON; type 1 asks the reader to reload the book after the dialog.
 */
public class AdVideoInfo {
    public String title;
    public String authDesc;
    public String ruleDesc;
    public String buyDesc;
    public int type;

    public AdVideoInfo(String json) {
        JSONObject info;
        try {
            info = new JSONObject(json);
        } catch (Exception e) {
            info = new JSONObject();
        }
        title = info.optString("title");
        authDesc = info.optString("auth_desc");
        ruleDesc = info.optString("rule_desc");
        buyDesc = info.optString("buy_desc");
        type = info.optInt("type");
    }
}
