/*
 * Abstract base joining BaseReaderEvent with the Marker2 type; it adds no members.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.screen;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BaseReaderEvent;

public abstract class BaseScreen extends BaseReaderEvent implements Marker2 {
}
