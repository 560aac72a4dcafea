/*
 * Lets a child supply its ScrollHandler and take a listener for its events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.linkage;

public interface ChildLinkageProvider {

    ScrollHandler provideScrollHandler();

    void setChildLinkageEvent(ChildLinkageListener event);
}
