// Stand-in for Result of the Pangle open-vk bridge (not served by Maven Central).
package com.bykv.vk.openvk.api.proto;

/** The outcome of a bridge call. */
public interface Result {
    boolean isSuccess();

    int code();

    String message();

    ValueSet values();
}
