package app.reader.ui.page.view;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;

import java.util.ArrayList;

/**
 * What the light reader shows: the chapter and page, where the page starts in the chapter's text
 * and the lines laid out on it.
 */
public class LitePageState {
    public int chapterIndex;
    public int pageIndex;
    /** From where a page is opened with this state (1 progress, 3 seek). */
    public int kind;
    public final Chapter position = new Chapter();
    public final ArrayList<PageLine> lines = new ArrayList<>();
}
