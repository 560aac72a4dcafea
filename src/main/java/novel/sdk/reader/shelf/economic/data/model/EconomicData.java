package novel.sdk.reader.shelf.economic.data.model;

import java.io.Serializable;

/**
 * The bookshelf's economic (VIP-discount) tip: its texts, up to three book covers, the number of
 * books it is about and where its button leads. Passed to the tip dialog as the
 * "bookshelfEconomicData" argument.
 * The shelf list request fills it from its payPopUp block (one model: the shelf load hands its
 * pop-up to the tip dialog as this class). A member (isVip) is not shown it.
 */
public class EconomicData implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isVip;
    public boolean isCleanY;
    public String title;
    public String desc;
    public String buttonText;
    public String jumpUrl;
    public String image1;
    public String image2;
    public String image3;
    public int bookCount;
}
