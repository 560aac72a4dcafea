/*
 * Contract for parsing a string from a given position into a deque of nodes, returning an int.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser2;

import com.bytedance.sdk.commonsdk.biz.proguard.node.ExpressionNode;

import java.util.Deque;

public interface TokenParser {
    int parse(String input, int position, Deque<ExpressionNode> nodes);
}
