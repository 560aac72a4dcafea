package reader.chapter.model;

/**
 * The "discount" block of a chapter's buy info: its title, the detail rows (nine columns each, in
 * the order ChapterInfo parses them), the sum-up line and the save-all line.
 */
public class ChapterDiscount {
    public String title;
    public String[][] details;
    public ChapterInfo.SumUpInfo sumUp;
    public ChapterInfo.SaveAllInfo saveAll;
}
