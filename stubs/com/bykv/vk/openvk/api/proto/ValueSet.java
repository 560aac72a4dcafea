// Stand-in for ValueSet of the Pangle open-vk bridge (not served by Maven Central).
package com.bykv.vk.openvk.api.proto;

/** A bag of values passed across the bridge. */
public interface ValueSet {
}
