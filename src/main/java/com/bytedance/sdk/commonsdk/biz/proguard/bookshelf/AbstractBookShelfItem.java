/*
 * Abstract type with no members that only implements TaskMarker for its subclasses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

public abstract class AbstractBookShelfItem implements TaskMarker {
}
