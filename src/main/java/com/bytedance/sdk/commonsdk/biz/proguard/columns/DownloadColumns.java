/*
 * Empty final class; BookCopyTask imports app.download.db.DownloadColumns, not this one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.columns;

public final class DownloadColumns {
}
