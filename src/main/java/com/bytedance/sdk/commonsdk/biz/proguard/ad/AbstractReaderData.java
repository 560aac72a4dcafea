/*
 * Abstract BaseTaskBean subtype that adds no members of its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;

public abstract class AbstractReaderData extends BaseTaskBean {
}
