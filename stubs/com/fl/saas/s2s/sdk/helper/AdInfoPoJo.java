// Stand-in for AdInfoPoJo of the FL SaaS (Yd) ad SDK (not served by Maven Central).
package com.fl.saas.s2s.sdk.helper;

/** The data of one server-to-server ad. */
public class AdInfoPoJo {
}
