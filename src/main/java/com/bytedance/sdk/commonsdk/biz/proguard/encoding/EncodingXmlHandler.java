/*
 * Builds an encoding registry from XML tags handled one at a time, writing into the registry's
 * encoding list and alias map. A "group" tag sets the group for later encodings. An "encoding" tag
 * creates and registers an Encoding only if the registry supports its lowercased name. Following
 * "code" and "alias" tags add keys that point to that most recent encoding. Tag order therefore
 * matters: a group must come before its encodings, and an encoding before its codes and aliases.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encoding;

import com.bytedance.sdk.commonsdk.biz.proguard.xml.XmlAttributeReader;
import com.bytedance.sdk.commonsdk.biz.proguard.xml.XmlTagHandler;

import org.geometerplus.zlibrary.core.encodings.Encoding;

public class EncodingXmlHandler extends XmlTagHandler {
   public final EncodingRegistry myRegistry;
   public String myGroup;
   public Encoding myEncoding;

   public EncodingXmlHandler(EncodingRegistry registry, AttributeReaderBase reader) {
      this.myRegistry = registry;
   }

   @Override
   public boolean isLeafTag() {
      return true;
   }

   @Override
   public boolean handleTag(String tag, XmlAttributeReader reader) {
      if ("group".equals(tag)) {
         this.myGroup = reader.getValue("name");
      } else {
         String name;
         if ("encoding".equals(tag)) {
            name = reader.getValue("name").toLowerCase();
            String region = reader.getValue("region");
            if (this.myRegistry.isEncodingSupported(name)) {
               // The display name joins the name and the region, so name "utf-8" with region
               // "Unicode" becomes "utf-8 (Unicode)".
               this.myEncoding = new Encoding(this.myGroup, name, name + " (" + region + ")");
               this.myRegistry.myEncodings.add(this.myEncoding);
               this.myRegistry.myEncodingByAlias.put(name, this.myEncoding);
            } else {
               // Clearing the current encoding keeps codes and aliases of an unsupported encoding
               // from attaching to the last supported one.
               this.myEncoding = null;
            }
         } else if ("code".equals(tag)) {
            if (this.myEncoding != null) {
               // The number is used as a key exactly as read, without lowercasing.
               this.myRegistry.myEncodingByAlias.put(reader.getValue("number"), this.myEncoding);
            }
         } else if ("alias".equals(tag) && this.myEncoding != null) {
            this.myRegistry.myEncodingByAlias.put(reader.getValue("name").toLowerCase(), this.myEncoding);
         }
      }

      return false;
   }
}
