package com.bytedance.sdk.commonsdk.biz.proguard.xml;

import android.util.Xml;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Walks an XML document with an XmlPullParser and hands each element's start (with its
 * attributes) and end to the subclass. A handler returning true from either stops the walk.
 */
public abstract class XmlTagHandler {

    public boolean startElement(String tag, XmlAttributeReader reader) {
        return false;
    }

    public boolean endElement(String tag) {
        return false;
    }

    /** Whether the parser checks the document's namespaces. */
    public boolean isValidating() {
        return false;
    }

    /** Reads the file; a missing or unreadable file leaves the handler's state as it is. */
    public boolean parse(ZLFile file) {
        if (file == null || !file.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file.getPath())) {
            return parse(in);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean parse(InputStream in) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, isValidating());
            parser.setInput(in, null);
            XmlAttributeReader reader = new XmlAttributeReader(parser);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && startElement(parser.getName(), reader)) {
                    break;
                } else if (event == XmlPullParser.END_TAG && endElement(parser.getName())) {
                    break;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
