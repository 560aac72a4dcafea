/*
 * Defines a property whose value is the boolean string for whether ResourceLocator finds the
 * configured resource. An unset or empty resource name records an error and yields null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.property;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.ResourceLocator;
import com.bytedance.sdk.commonsdk.biz.proguard.propertydef.PropertyDefinerSupport;

public class ResourceExistenceChecker extends PropertyDefinerSupport {
   String resource;

   @Override
   public String getPropertyValue() {
      if (ch.qos.logback.core.util.OptionHelper.isEmpty(this.resource)) {
         this.addError("The \"resource\" property must be set.");
         return null;
      } else {
         // Any non-null lookup result counts as existing, and the lookup runs again on every call.
         return PropertyDefinerSupport.booleanToString(ResourceLocator.findResource(this.resource) != null);
      }
   }

   public void setResource(String resource) {
      this.resource = resource;
   }

   public String getResource() {
      return this.resource;
   }
}
