/*
 * Marker2 type whose subclasses supply a title string through getTitle.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.title;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public abstract class AbstractBookTitleProvider implements Marker2 {
	public abstract String getTitle();
}
