package reader.chapter.model;

/**
 * One comment of a book's comment list, as the "comment" request returns it: the writer's name,
 * the text, its up count, its id and its creation time (the key the list is sorted by).
 */
public class GroupItem {
    public String userName;
    public String content;
    public int upCount;
    public String commentId;
    public String createTime;

    public GroupItem() {
    }

    public GroupItem(String userName, String content, int upCount, String commentId, String createTime) {
        this.userName = userName;
        this.content = content;
        this.upCount = upCount;
        this.commentId = commentId;
        this.createTime = createTime;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
