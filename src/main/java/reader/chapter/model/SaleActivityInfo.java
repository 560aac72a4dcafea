package reader.chapter.model;

import org.json.JSONObject;

/**
 * A sale of a paid book (the buy info's book_sale_act JSON): its banner text, its end time in
 * seconds and the details the bonus dialog shows ("extra", see AdVideoInfo).
 */
public class SaleActivityInfo {
    public String text;
    public long endTime;
    public String extra;

    public SaleActivityInfo(String json) {
        JSONObject sale;
        try {
            sale = new JSONObject(json);
        } catch (Exception e) {
            sale = new JSONObject();
        }
        text = sale.optString("text");
        endTime = sale.optLong("end_time");
        Object detail = sale.opt("extra");
        extra = detail == null ? "" : detail.toString();
    }
}
