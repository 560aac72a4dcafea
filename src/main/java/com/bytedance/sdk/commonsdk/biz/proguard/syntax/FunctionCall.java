package com.bytedance.sdk.commonsdk.biz.proguard.syntax;

/**
 * A parsed function call of a template expression: the function's name and its evaluated
 * arguments (FunctionFactory.evaluate runs it).
 */
public class FunctionCall {

    private final String name;
    private final Object[] arguments;

    public FunctionCall(String name, Object[] arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public String getName() {
        return name;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
