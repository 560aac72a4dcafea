package app.novel.data.shelf.query.sql.where;

/**
 * The comparison of a SelectionBuilder condition; SelectionBuilder picks the SQL by the constant's
 * position, so the order here is the order of its switch.
 */
public enum Operator {
    EQUAL,
    NOT_EQUAL,
    GREATER,
    GREATER_OR_EQUAL,
    LESS,
    LESS_OR_EQUAL,
    BETWEEN,
    NOT_BETWEEN,
    IN,
    NOT_IN,
    LIKE,
    NOT_LIKE,
    IS_NULL,
    IS_NOT_NULL
}
