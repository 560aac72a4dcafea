package novel.shelf.vip.pay.popup.config.model;

/**
 * The shelf's membership pop-up as the shelf list request gives it (payPopUp and payPopUpConf of
 * the shelfget answer): its texts, the covers of up to three books and the command its button
 * runs. A member (isVip) is not shown it.
 */
public class PayPopUpInfo {
    public boolean isVip;
    public boolean isCleanY;
    public String title;
    public String content;
    public String btnText;
    public int count;
    public String vipCmd;
    public String firstCoverUrl;
    public String secondCoverUrl;
    public String thirdCoverUrl;
}
