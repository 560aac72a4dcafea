package reader.engine.page.model.item;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;

/**
 * One laid-out block of a page item (see ChapterItem.tailList): the paragraph page whose elements
 * it shows, its top offset on the page, and the ad lengths counted with it.
 */
public class TailContainer {
    public BookPage page;
    public int topOffset;
    public int adTotal;
    public int adCount;
}
