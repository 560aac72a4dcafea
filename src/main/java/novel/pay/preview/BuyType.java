package novel.pay.preview;

/**
 * The pay preview's pages: several chapters at once, one chapter with a discount, the half-screen
 * purchase.
 */
public enum BuyType {
    MUTIBUY,
    DISCOUNT,
    HALFBUY
}
