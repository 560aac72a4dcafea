package novel.home.tab;

/**
 * The entries of the shelf header that lead to the store: the boys' and girls' channels, the
 * ranking and the category list.
 */
public enum RankType {
    MALE,
    FEMALE,
    RANK,
    SORT
}
