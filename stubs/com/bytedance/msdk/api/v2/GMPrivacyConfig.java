// Stand-in for GMPrivacyConfig of the GroMore ad mediation SDK (not served by Maven Central).
package com.bytedance.msdk.api.v2;

/** The privacy answers the app gives the SDK; the app overrides what it decides. */
public abstract class GMPrivacyConfig {
    /** A device id the app hands over itself; none by default. */
    public String a0BA9sāa0BA9sতā() {
        return null;
    }

    /** Whether the SDK may read the phone's hardware parameters. */
    public boolean pv4ItZĂpv4ItZޒĂ() {
        return false;
    }
}
