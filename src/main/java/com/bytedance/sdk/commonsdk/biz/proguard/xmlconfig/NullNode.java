/*
 * Placeholder node returned when a lookup finds nothing; getChild returns the node itself, so
 * chained lookups never yield null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

public final class NullNode extends XmlNode {
    public static final NullNode EMPTY = new NullNode();

    public NullNode() {
        super("????????");
    }

    @Override
    public String getName() {
        return "????????";
    }

    @Override
    public XmlNode getChild(String tag) {
        return this;
    }

}
