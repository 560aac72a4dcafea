/*
 * Registers JsonProvider as the JSON body reader and writer in a JAX-RS/Jersey configuration, but
 * only when the Jersey JSON feature property names this class. If that property is unset, the
 * class's simple name is used as the default, so the feature also applies then. The chosen value
 * is stored under the runtime-specific property name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json;

import java.util.Map;

import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;

import org.glassfish.jersey.CommonProperties;
import org.glassfish.jersey.internal.util.PropertiesHelper;

public class JsonFeature implements Feature {
    private static final String simpleName = JsonFeature.class.getSimpleName();

    public boolean configure(FeatureContext context) {
        try {
            final Configuration config = context.getConfiguration();
            final Map<String, Object> props = config.getProperties();

            final String disableMoxy = CommonProperties.getValue(props, config.getRuntimeType(), CommonProperties.JSON_FEATURE, JsonFeature.simpleName, String.class);

            // The comparison ignores case. Any other value means a different JSON feature was
            // chosen, and returning false reports that this feature was not enabled.
            if (!JsonFeature.simpleName.equalsIgnoreCase(disableMoxy)) {
                return false;
            }

            context.property(PropertiesHelper.getPropertyNameForRuntime(CommonProperties.JSON_FEATURE, config.getRuntimeType()), JsonFeature.simpleName);

            // This check keeps JsonProvider from being registered twice when the configuration
            // already holds it.
            if (!config.isRegistered(JsonProvider.class)) {
                context.register(JsonProvider.class, MessageBodyReader.class, MessageBodyWriter.class);
            }
        } catch (NoSuchMethodError ignored) {
            // A missing runtime method is ignored and the feature still counts as enabled
        }

        return true;
    }
}
