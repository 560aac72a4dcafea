// Stand-in for GMSettingConfigCallback of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2;

/** Callers implement one of the two names, so both have an empty default. */
public interface GMSettingConfigCallback {
    default void configLoad() {
    }

    default void a0BA9sāa0BA9sতā() {
    }
}
