package novel.pay.preview;

/**
 * The pay preview's pages, in the order PayPreviewPanel lays them out by: the discount detail,
 * the account detail, several chapters at once, the half-screen purchase.
 */
public enum BuyType {
    DISCOUNT,
    ACCOUNT,
    MUTIBUY,
    HALFBUY
}
