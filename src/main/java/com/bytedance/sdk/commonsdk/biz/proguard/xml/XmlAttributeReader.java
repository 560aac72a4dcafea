package com.bytedance.sdk.commonsdk.biz.proguard.xml;

import org.xmlpull.v1.XmlPullParser;

/** The attributes of the element an XmlTagHandler is at, read by name. */
public class XmlAttributeReader {
    private final XmlPullParser parser;

    public XmlAttributeReader(XmlPullParser parser) {
        this.parser = parser;
    }

    /** The value of the element's attribute name, or null when it has none. */
    public String getChild(String name) {
        return parser.getAttributeValue(null, name);
    }
}
