/*
 * Builds a tree of ConfigNode values from an XML file whose nested node elements carry name,
 * condition and value attributes. parseFrom must come first: it seeds the stack with the target
 * node, so startElement always has a parent, and elements that arrive while the stack is empty are
 * ignored. A named element creates or updates a child of the current top node. An unnamed element
 * with a condition stores a keyed value on that top node.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import com.bytedance.sdk.commonsdk.biz.proguard.xml.XmlAttributeReader;
import com.bytedance.sdk.commonsdk.biz.proguard.xml.XmlTagHandler;

public class XmlConfigHandler extends XmlTagHandler {

    // Nodes currently open while parsing; the last one is the parent of the next element
    public final ArrayList<ConfigNode> nodeStack = new ArrayList<ConfigNode>();

    public XmlConfigHandler(ParseCallback cb) {
    }

    @Override
    public boolean startElement(String tag, XmlAttributeReader reader) {
        // Tags other than node return before anything is pushed.
        if (nodeStack.isEmpty() || !"node".equals(tag)) {
            return false;
        }

        String nodeName = reader.getChild("name");
        String conditionValue = reader.getChild("condition");
        String nodeValue = reader.getChild("value");

        final ConfigNode parent = nodeStack.get(nodeStack.size() - 1);

        ConfigNode node = null;
        // 名称
        if (nodeName != null) {
            HashMap<String, ConfigNode> children = ConfigNode.getChildren(parent);
            if (children == null) {
                children = new HashMap<String, ConfigNode>();
                ConfigNode.setChildren(parent, children);
            } else {
                // A repeated name reuses the existing child instead of adding a second one.
                node = children.get(nodeName);
            }

            if (node == null) {
                node = new ConfigNode(nodeName, nodeValue);
                children.put(nodeName, node);
            } else if (nodeValue != null) {
                ConfigNode.setValue(node, nodeValue);
                ConfigNode.setKeyValues(node, null);
            }
        } else {
            // An unnamed element needs both condition and value; without either, nothing is stored
            // or pushed.
            if (conditionValue == null || nodeValue == null) {
                return false;
            }
            // A conditional value is attached to the parent node
            node = parent;
            ConfigKey ckey = ConfigNode.parseKey(conditionValue);
            // When parseKey returns null, no value is stored, but the parent is still pushed
            // below.
            if (ckey != null) {
                if (ConfigNode.getKeyValues(node) == null) {
                    ConfigNode.setKeyValues(node, new LinkedHashMap<ConfigKey, String>());
                }
                // The LinkedHashMap keeps conditional values in the order they appear in the file.
                ConfigNode.getKeyValues(node).put(ckey, nodeValue);
            }
        }
        // Pushing the node makes it the parent of any nested elements until endElement pops it.
        nodeStack.add(node);
        return false;
    }

    @Override
    public boolean endElement(String tag) {
        if (!nodeStack.isEmpty() && "node".equals(tag)) {
            nodeStack.remove(nodeStack.size() - 1);
        }
        return false;
    }

    @Override
    public boolean isValidating() {
        return true;
    }

    public void parseFrom(ConfigNode node, ZLFile file) {
        nodeStack.clear();
        nodeStack.add(node);
        // With a null file, the stack keeps only the seeded node and no parsing happens.
        if (null != file) {
            this.parse(file);
        }
    }
}
