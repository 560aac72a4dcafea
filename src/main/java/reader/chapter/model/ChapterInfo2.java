package reader.chapter.model;

/**
 * The pay information of a chapter that must be bought (the buy quote of one chapter), shown by
 * the pay preview.
 */
public class ChapterInfo2 {
    public int chapterInfo;
    public String saveMoneyText;
    public String buyBtnText;
    public String buyButtonText;
    public String buttonText;
    public String coupon;
    public int needPayChargeBeans;
    public int affordable;
    public int shortOfBeans;
    public int totalCount;
    public int totalPrice;
    public int beanCount;
    public int rechargeBeans;
}
