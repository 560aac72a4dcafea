/*
 * Compiles an expression string once into a node tree and evaluates it against named JSON objects.
 * A rule chain built statically and shared by all instances moves a cursor through the source and
 * collects nodes in a deque, which the builder turns into the compiled root; all parsing happens
 * at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.expression2;

import com.bytedance.adsdk.expression.error.ExpressionException;
import com.bytedance.sdk.commonsdk.biz.proguard.builder.ExpressionBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.node.ExpressionNode;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.AdReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.FunctionRule;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.GrammarRule;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.NumberRule;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.OperatorRule;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.ParenthesisRule;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.StringRule;
import com.bytedance.sdk.commonsdk.biz.proguard.rule.VariableRule;
import com.bytedance.sdk.commonsdk.biz.proguard.parser2.TokenParser;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {

    private static final TokenParser rootStep;

    static {
        // Chain the rules so that each one falls through to the next; the innermost step consumes nothing.
        TokenParser step;

        final GrammarRule[] rules = new GrammarRule[]{
                new AdReporter(), new OperatorRule(),
                new FunctionRule(), new NumberRule(), new StringRule(),
                new VariableRule(), new ParenthesisRule(), new AppContextHolder(),
                new ReaderState()
        };

        // Terminal step: returning the cursor unchanged signals that no rule matched, which
        // parseSource treats as an error.
        step = new TokenParser() {

            @Override
            public int parse(String input, int cursor, Deque<ExpressionNode> pending) {
                return cursor;
            }
        };

        // Wrapping from the last rule backwards makes rules[0] the outermost step and hands each
        // rule the step of the rule after it as its fallback.
        for (int i = rules.length - 1; i > -1; i--) {
            final GrammarRule rule = rules[i];
            final TokenParser next = step;
            step = new TokenParser() {
                @Override
                public int parse(String input, int cursor, Deque<ExpressionNode> pending) {
                    return rule.parseWith(input, cursor, pending, next);
                }
            };
        }

        rootStep = step;
    }

    private ExpressionNode compiled;
    private String source;

    private Deque<ExpressionNode> pendingNodes;

    private final TokenParser step;

    private ExpressionParser(String source, TokenParser nextStep) {
        pendingNodes = new LinkedList<>();
        this.step = nextStep;

        this.source = source;

        // Every parsing failure, including the unrecognized-character error, is rethrown as
        // ExpressionException carrying the source text.
        try {
            parseSource();
        } catch (Exception e) {
            throw new ExpressionException(source, e);
        }

    }

    private void parseSource() {
        int cursor = 0, max = source.length();
        int mark = 0;
        for (; cursor < max; ) {
            mark = step.parse(source, cursor, this.pendingNodes);
            // No progress means no rule consumed anything; without this check the loop would spin
            // forever on the same cursor.
            if (mark != cursor) {
                cursor = mark; //next step
            } else {
                throw new IllegalArgumentException("Unrecognized expression, unrecognized characters encountered during parsing:" + this.source.substring(0, mark));
            }
        }

        // Polling the front and inserting at index 0 reverses the deque, e.g. [c, b, a] becomes
        // [a, b, c].
        List<ExpressionNode> nodes = new ArrayList<>();

        // The deque holds the nodes in reverse order
        for (ExpressionNode node = this.pendingNodes.pollFirst(); node != null; node = this.pendingNodes.pollFirst())
            nodes.add(0, node);
        // Here cursor is at or past the source length, since the loop exits only then.
        compiled = ExpressionBuilder.build(nodes, source, cursor);

        // The deque is needed only while parsing; evaluation reads compiled alone.
        pendingNodes = null;

    }

    // Evaluates with the given object stored under the default key.
    public <T> T evaluateDefault(JSONObject finalCurrent) {
        // A fresh map per call, so this object is the expression's only entry.
        Map<String, JSONObject> context = new HashMap<>();
        context.put("default_key", finalCurrent);
        return evaluate(context);
    }

    /**
     * Throws ExpressionException if the source cannot be parsed.
     */
    public static ExpressionParser compile(String source) {

        return new ExpressionParser(source, rootStep);
    }

    /**
     * The cast to T is unchecked; a mismatch surfaces as ClassCastException at the caller's
     * assignment.
     */
    public <T> T evaluate(Map<String, JSONObject> context) {
        return (T) compiled.evaluate(context);
    }
}
