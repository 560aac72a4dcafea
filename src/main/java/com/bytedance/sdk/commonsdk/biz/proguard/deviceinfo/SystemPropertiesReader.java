/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class. The single instance resolves that class and its get and getBoolean methods once, when it
 * is constructed. If resolution fails, the fields stay null and the readers fall back: getString
 * returns null and getBoolean returns the given default. IllegalArgumentException from a property
 * call is rethrown, while other reflection failures are swallowed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo;

import java.lang.reflect.Method;

public class SystemPropertiesReader {
    private static final SystemPropertiesReader instance = new SystemPropertiesReader(null);
    private Class<?> systemPropertiesClass;
    private Method getMethod;
    private Method getBooleanMethod;

    private SystemPropertiesReader(ClassLoader loader) {
        try {
            // Any failure is swallowed. If the class loads but a method lookup fails, only some
            // fields are set.
            init(loader);
        } catch (Exception e1) {
            // do nothing
        }
    }

    public static SystemPropertiesReader getInstance() {
        return instance;
    }

    public void init(ClassLoader loader) throws ClassNotFoundException, SecurityException, NoSuchMethodException {
        if (loader == null) {
            // The singleton passes null, so it always uses the loader of this class.
            loader = getClass().getClassLoader();
        }
        systemPropertiesClass = loader.loadClass("android.os.SystemProperties");
        getMethod = systemPropertiesClass.getMethod("get", new Class[]{String.class, String.class});
        getBooleanMethod = systemPropertiesClass.getMethod("getBoolean", new Class[]{String.class, boolean.class});
    }

    public String getString(String key, String def) throws IllegalArgumentException {
        String ret = null;
        if (systemPropertiesClass != null && getMethod != null) {
            try {
                // The class object is passed as the receiver, which invoke ignores for a static
                // method.
                ret = (String) getMethod.invoke(systemPropertiesClass, new Object[]{key, def});
            } catch (IllegalArgumentException e1) {
                throw e1;
            } catch (Exception e2) {
                // do nothing
            }

            // A null or empty result falls back to def; for example, an unset key with def "0"
            // gives "0".
            return (ret == null || ret.length() == 0) ? def : ret;

        } else {
            return null;
        }
    }

    public Boolean getBoolean(String key, boolean defaultValue) throws IllegalArgumentException {
        Boolean ret = defaultValue;
        if (systemPropertiesClass != null && getBooleanMethod != null) {
            try {
                // Any other failure keeps the default value set above.
                ret = (Boolean) getBooleanMethod.invoke(systemPropertiesClass, new Object[]{key, defaultValue});
            } catch (final IllegalArgumentException e) {
                throw e;
            } catch (final Exception e) {
                // do nothing
            }
        }
        return ret;
    }
}
