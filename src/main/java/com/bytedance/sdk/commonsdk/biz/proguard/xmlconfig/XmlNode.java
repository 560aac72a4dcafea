/*
 * Abstract named node with child lookup; find resolves a top-level child of the ConfigNode root.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

import java.util.HashMap;

public abstract class XmlNode {

    public XmlNode(String value) {
    }

    public static XmlNode find(String name) {
        // initRoot runs on every call. A missing root, missing child map or missing name all
        // return the shared empty node instead of null.
        ConfigNode.initRoot();
        if (null == ConfigNode.root) {
            return NullNode.EMPTY;
        }

        XmlNode child = null;
        final HashMap<String, ConfigNode> map = ConfigNode.root.children;
        if (map != null) {
            child = map.get(name);
        }
        return null == child ? NullNode.EMPTY : child;
    }

    public abstract XmlNode getChild(String name);

    public abstract String getName();

}
