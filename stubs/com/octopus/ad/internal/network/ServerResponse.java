// Stand-in for ServerResponse of the Octopus ad SDK (not served by Maven Central).
package com.octopus.ad.internal.network;

/** The server's answer to an ad request. */
public class ServerResponse {
}
