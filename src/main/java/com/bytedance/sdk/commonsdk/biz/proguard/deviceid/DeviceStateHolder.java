/*
 * Works out, once per process, which ROM vendor the device runs and a version string for it, and
 * caches both in one shared State object. getState lowercases Build.BRAND and Build.MANUFACTURER
 * and tests them in a fixed order against the BRANDS_ groups through matchesAny. On the first hit
 * it stores that group's first entry as vendor and asks getProp for the group's property. getProp
 * tries a shell command, then a properties file under the system root, then a reflective lookup on
 * older SDKs, and falls back to Build.DISPLAY or UNKNOWN_VALUE. State also carries identifier
 * fields that this class never fills.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceStateHolder {

    /**
     * Shared cache; null until the first getState call, after which each call returns this same
     * object.
     */
    public static State instance = null;

    /**
     * The object is stored in instance before its fields are filled, so vendor and version stay
     * null until the branch chain below has finished.
     */
    public static State getState() {
        if (null != instance) {
            return instance;
        } else {
            instance = new State();
        }

        // generate
        String brand;
        String manufacturer;
        try {
            // An empty or throwing read becomes UNKNOWN_VALUE; a real value is lowercased before
            // the case-sensitive substring tests in matchesAny.
            brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                brand = UNKNOWN_VALUE;
            } else {
                brand = brand.toLowerCase();
            }
        } catch (Throwable e) {
            brand = UNKNOWN_VALUE;
        }
        try {
            // Same normalisation for the manufacturer, which also becomes the vendor when no group
            // matches.
            manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = UNKNOWN_VALUE;
            } else {
                manufacturer = manufacturer.toLowerCase();
            }
        } catch (Throwable e) {
            manufacturer = UNKNOWN_VALUE;
        }
        // Default type; only the reflective check in the first group raises it to 2.
        instance.type = 1;
        // Groups are tried top to bottom and the first with an entry inside brand or manufacturer
        // wins, so a device matching two groups gets the earlier one; vendor is always entry 0 of
        // the matched group, e.g. a brand containing only BRANDS_B[1] still yields BRANDS_B[0].
        if (matchesAny(brand, manufacturer, BRANDS_A)) {
            instance.vendor = BRANDS_A[0];
            String subVersion = null;
            // The version source for this group starts as PROP_PRIMARY and is swapped for
            // PROP_SECONDARY only when the check below passes.
            subVersion = getProp(PROP_PRIMARY);
            boolean isMiuiV6 = false;
            try {
                // Loads a class by decoded name, invokes a decoded no-argument method (the Class
                // object is passed as receiver, which a static method ignores) and compares the
                // result's text case-insensitively; a missing class or method, a null result or
                // any other Throwable leaves isMiuiV6 false.
                Class<?> cls = Class.forName(StringDecoder.decode("", ""));
                Method m = cls.getMethod(StringDecoder.decode("", ""));
                Object result = m.invoke(cls);
                if (StringDecoder.decode("", "").equalsIgnoreCase(result.toString())) {
                    isMiuiV6 = true;
                }
            } catch (Throwable e) {
                // nothing
            }
            if (isMiuiV6) {
                instance.type = 2;
                subVersion = getProp(PROP_SECONDARY);
            }
            // getProp returns UNKNOWN_VALUE in place of any null or empty result, so subVersion
            // always holds a value here.
            if (subVersion.contains(StringDecoder.decode("", ""))) {
                // split takes a regular expression; the piece after the first separator becomes
                // version, e.g. pieces [p0, p1, p2] give p1, while a value with nothing after its
                // only separator splits to one piece and is kept whole.
                String[] vers = subVersion.split(StringDecoder.decode("", ""));
                if (vers.length > 1) {
                    instance.version = vers[1];
                } else {
                    instance.version = subVersion;
                }
            } else {
                instance.version = subVersion;
            }
        } else if (matchesAny(brand, manufacturer, BRANDS_B)) {
            instance.vendor = BRANDS_B[0];
            // Each following group reads its own VALUE_ property name; the order of this else-if
            // chain decides which group wins.
            instance.version = getProp(VALUE_PRIMARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_C)) {
            instance.vendor = BRANDS_C[0];
            instance.version = getProp(VALUE_SECONDARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_D)) {
            instance.vendor = BRANDS_D[0];
            instance.version = getProp(VALUE_TERTIARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_E)) {
            instance.vendor = BRANDS_E[0];
            instance.version = getProp(VALUE_QUATERNARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_F)) {
            instance.vendor = BRANDS_F[0];
            instance.version = getProp(VALUE_QUINARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_G)) {
            instance.vendor = BRANDS_G[0];
            instance.version = getProp(VALUE_SENARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_H)) {
            instance.vendor = BRANDS_H[0];
            instance.version = getProp(VALUE_SEPTENARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_I)) {
            instance.vendor = BRANDS_I[0];
            instance.version = getProp(VALUE_OCTONARY);
        } else if (matchesAny(brand, manufacturer, BRANDS_J)) {
            instance.vendor = BRANDS_J[0];
            // An empty name makes getProp skip all three lookups, so for these groups the version
            // is the lowercased Build.DISPLAY, or UNKNOWN_VALUE when that is empty.
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_K)) {
            instance.vendor = BRANDS_K[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_L)) {
            instance.vendor = BRANDS_L[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_M)) {
            instance.vendor = BRANDS_M[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_N)) {
            instance.vendor = BRANDS_N[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_O)) {
            instance.vendor = BRANDS_O[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_P)) {
            instance.vendor = BRANDS_P[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_Q)) {
            instance.vendor = BRANDS_Q[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_R)) {
            instance.vendor = BRANDS_R[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_S)) {
            instance.vendor = BRANDS_S[0];
            instance.version = getProp("");
        } else if (matchesAny(brand, manufacturer, BRANDS_T)) {
            instance.vendor = BRANDS_T[0];
            instance.version = getProp("");
        } else {
            // No group matched: the normalised manufacturer itself becomes vendor, and version
            // again comes from Build.DISPLAY.
            instance.vendor = manufacturer;
            instance.version = getProp("");
        }

        return instance;
    }

    public static class State {
        public int type; //1: 默认 2: 反射检测通过 0: 未设置
        public String vendor;
        public String version;
        // ROM version code, android id and IMEI once read (DeviceInfo2's cached getters)
        public Integer cachedVersionCode;
        /**
         * androidId starts as an empty string whereas cachedVersionCode and imei start null; none
         * of the three is set in this class.
         */
        public String androidId = "";
        public String imei;

        @Override
        public String toString() {
            // Joins vendor, version and type with decoded labels; a vendor or version that is
            // still null prints as "null".
            return StringDecoder.decode("", "") + vendor
                    + StringDecoder.decode("", "") + version
                    + StringDecoder.decode("", "") + type;
        }
    }

    /**
     * 获取系统属性
     *
     * @param prop 属性名称
     * @return 如果未获取到，返回 Build.DISPLAY 或默认值
     */
    public static String getProp(String prop) {
        // Starts empty so that each fallback below runs only while nothing usable has been found.
        String ret = "";
        if (!TextUtils.isEmpty(prop)) {
            BufferedReader input = null;
            java.lang.Process p = null;
            try {
                // Runs a decoded command with the property name appended and keeps only the first
                // output line; the exit status is not read, and only IOException is caught here.
                p = Runtime.getRuntime().exec(StringDecoder.decode("", "") + prop);
                input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                String str = input.readLine();
                if (str != null) {
                    ret = str;
                }
            } catch (IOException ex) {
            } finally {
                // Closing in finally releases the reader even when readLine fails.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Second source: a properties file under Environment.getRootDirectory(); the ""
            // default of getProperty keeps ret non-null when the key is absent, and any exception
            // leaves ret empty.
            if (TextUtils.isEmpty(ret)) {
                ret = "";
                try (FileInputStream fis = new FileInputStream(
                        new File(Environment.getRootDirectory(), StringDecoder.decode("", "")))) {
                    Properties properties = new Properties();
                    properties.load(fis);
                    ret = properties.getProperty(prop, "");
                } catch (Exception e) {
                    // nothing
                }
                // Third source, tried only below API 28: a decoded two-String method is called
                // reflectively with the name and an empty default, and any exception resets ret to
                // "".
                if (TextUtils.isEmpty(ret) && Build.VERSION.SDK_INT < 28) {
                    try {
                        Class<?> c = Class.forName(StringDecoder.decode("", ""));
                        Method get = c.getMethod(StringDecoder.decode("", ""), String.class, String.class);
                        ret = (String) get.invoke(c, prop, "");
                    } catch (Exception e) {
                        ret = "";
                    }
                }
            }
        }

        // An empty or null result, or one equal to UNKNOWN_VALUE, is replaced by the lowercased
        // Build.DISPLAY, or by UNKNOWN_VALUE when DISPLAY is empty; e.g. no command output, no
        // file entry and SDK 30 lead here.
        if (TextUtils.isEmpty(ret) || (ret != null && ret.equals(UNKNOWN_VALUE))) {
            try {
                ret = Build.DISPLAY;
                if (TextUtils.isEmpty(ret)) {
                    ret = UNKNOWN_VALUE;
                } else {
                    ret = ret.toLowerCase();
                }
            } catch (Throwable e) {
                // nothing
            }
        }

        // Covers the case where reading Build.DISPLAY threw while ret was still empty, so callers
        // get UNKNOWN_VALUE rather than an empty string.
        if (TextUtils.isEmpty(ret)) {
            return UNKNOWN_VALUE;
        }
        return ret;
    }

    /**
     * True when any entry occurs as a substring of either string; an empty brands array gives
     * false, and both strings must be non-null since contains is called on them.
     */
    public static boolean matchesAny(String brand, String manufacturer, String... brands) {
        for (String b : brands) {
            if (brand.contains(b) || manufacturer.contains(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Property names for the first group; the reflective check in getState decides which one is
     * read.
     */
    public static final String PROP_PRIMARY = StringDecoder.decode("", "");
    public static final String PROP_SECONDARY = StringDecoder.decode("", "");
    /**
     * Property names for groups B to I, one per group in the same order as the branch chain.
     */
    public static final String VALUE_PRIMARY = StringDecoder.decode("", "");
    public static final String VALUE_SECONDARY = StringDecoder.decode("", "");
    public static final String VALUE_TERTIARY = StringDecoder.decode("", "");
    public static final String VALUE_QUATERNARY = StringDecoder.decode("", "");
    public static final String VALUE_QUINARY = StringDecoder.decode("", "");
    public static final String VALUE_SENARY = StringDecoder.decode("", "");
    public static final String VALUE_SEPTENARY = StringDecoder.decode("", "");
    public static final String VALUE_OCTONARY = StringDecoder.decode("", "");
    // 默认值，未取到品牌、厂商或属性时使用
    public static final String UNKNOWN_VALUE = StringDecoder.decode("", "");

    /**
     * Brand groups tested in declaration order by getState; entry 0 of each is the vendor stored
     * in State, and any further entries only widen the match.
     */
    public static final String[] BRANDS_A = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_B = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_C = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_D = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_E = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_F = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_G = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_H = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_I = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_J = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_K = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_L = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_M = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_N = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_O = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_P = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_Q = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_R = new String[]{StringDecoder.decode("", "")};
    public static final String[] BRANDS_S = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] BRANDS_T = new String[]{StringDecoder.decode("", "")};

}
