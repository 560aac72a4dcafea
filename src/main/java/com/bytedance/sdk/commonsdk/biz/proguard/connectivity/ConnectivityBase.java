/*
 * Empty abstract type, passed to the NetworkManager constructor, which ignores it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.connectivity;

public abstract class ConnectivityBase {
}
