package reader.chapter.model;

/**
 * One item of the reader's ad list: its id and the ad's info as JSON text ("ad_info").
 */
public class ResultItem {
    public String itemId;
    public String adInfo;
}
