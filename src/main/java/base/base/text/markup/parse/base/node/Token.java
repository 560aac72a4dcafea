package base.base.text.markup.parse.base.node;

/**
 * A markup token a parse entry (model.ParseContext.token) holds. Nothing in the tree reads or
 * builds one, so it has no members yet.
 */
public class Token {
}
