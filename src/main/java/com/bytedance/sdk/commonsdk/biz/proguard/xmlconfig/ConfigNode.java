package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * A node of the reader's resource tree (XmlNode.find): a name, an optional text value, named
 * children and values chosen by a numeric condition. The tree is read once from the app's
 * "resources/application/<language>.xml" asset ("en.xml" when the language has none) by
 * XmlConfigHandler; without the asset the root stays childless and every lookup gives NullNode.
 */
public class ConfigNode extends XmlNode {
    public static ConfigNode root;

    public final String name;
    public String value;
    public HashMap<String, ConfigNode> children;
    public LinkedHashMap<ConfigKey, String> keyValues;

    public ConfigNode(String name, String value) {
        super(value);
        this.name = name;
        this.value = value;
    }

    public static synchronized void initRoot() {
        if (root != null) {
            return;
        }
        ConfigNode node = new ConfigNode(null, null);
        XmlConfigHandler handler = new XmlConfigHandler(null);
        handler.parseFrom(node, null);
        if (!load(handler, Locale.getDefault().getLanguage())) {
            load(handler, "en");
        }
        root = node;
    }

    private static boolean load(XmlConfigHandler handler, String language) {
        if (AppHelper.getAppContext() == null) {
            return false;
        }
        try (InputStream in = AppHelper.getAppContext().getAssets().open("resources/application/" + language + ".xml")) {
            return handler.parse(in);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A condition as "value N", "range MIN MAX", "mod DIV REM" or "modrange DIV MIN MAX"; null
     * when the word is unknown or a number is missing or malformed.
     */
    public static ConfigKey parseKey(String condition) {
        String[] parts = condition.trim().split("\\s+");
        try {
            if ("value".equals(parts[0]) && parts.length == 2) {
                return new SingleIdKey(Integer.parseInt(parts[1]));
            } else if ("range".equals(parts[0]) && parts.length == 3) {
                return new RangeKey(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } else if ("mod".equals(parts[0]) && parts.length == 3) {
                return new PairIdKey(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } else if ("modrange".equals(parts[0]) && parts.length == 4) {
                return new TripleIdKey(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    public static HashMap<String, ConfigNode> getChildren(ConfigNode node) {
        return node.children;
    }

    public static void setChildren(ConfigNode node, HashMap<String, ConfigNode> children) {
        node.children = children;
    }

    public static void setValue(ConfigNode node, String value) {
        node.value = value;
    }

    public static LinkedHashMap<ConfigKey, String> getKeyValues(ConfigNode node) {
        return node.keyValues;
    }

    public static void setKeyValues(ConfigNode node, LinkedHashMap<ConfigKey, String> keyValues) {
        node.keyValues = keyValues;
    }

    @Override
    public XmlNode getChild(String name) {
        ConfigNode child = children != null ? children.get(name) : null;
        return child != null ? child : NullNode.EMPTY;
    }

    /** The node's text; a node without one reads as NullNode's placeholder. */
    @Override
    public String getName() {
        return value != null ? value : NullNode.EMPTY.getName();
    }
}
