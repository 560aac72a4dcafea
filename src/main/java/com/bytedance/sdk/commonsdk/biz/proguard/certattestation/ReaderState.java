package com.bytedance.sdk.commonsdk.biz.proguard.certattestation;

/**
 * The authorization lists of a key attestation: what the secure hardware (TEE) enforces and what
 * software enforces.
 */
public class ReaderState {

    public AuthList teeEnforced = new AuthList();

    public AuthList softwareEnforced = new AuthList();

    public static class AuthList {
        /** True when this list comes from a software keystore rather than secure hardware. */
        public boolean softwareBacked = true;
    }
}
