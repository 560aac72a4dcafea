/*
 * Defines a property whose value is the boolean string for whether a file exists at the configured
 * path. An unset or empty path records an error and yields null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.property;

import com.bytedance.sdk.commonsdk.biz.proguard.propertydef.PropertyDefinerSupport;

import java.io.File;

public class ExistingFileChecker extends PropertyDefinerSupport {
   String path;

   @Override
   public String getPropertyValue() {
      if (ch.qos.logback.core.util.OptionHelper.isEmpty(this.path)) {
         this.addError("The \"path\" property must be set.");
         return null;
      } else {
         // The file system is checked again on every call; the result is not cached.
         return PropertyDefinerSupport.booleanToString(new File(this.path).exists());
      }
   }

   public String getPath() {
      return this.path;
   }

   public void setPath(String path) {
      this.path = path;
   }
}
