package novel.sdk.reader.shelf.economic.data.model;

import java.io.Serializable;

/**
 * The bookshelf's economic (VIP-discount) tip: its texts, up to three book covers, the number of
 * books it is about and where its button leads. Passed to the tip dialog as the
 * "bookshelfEconomicData" argument.
 */
public class EconomicData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String desc;
    public String buttonText;
    public String jumpUrl;
    public String image1;
    public String image2;
    public String image3;
    public int bookCount;
}
