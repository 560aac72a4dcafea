package com.bytedance.sdk.commonsdk.biz.proguard.xfermode;

import androidx.annotation.RestrictTo;

/**
 * 仅限库内部使用的空标记接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryMarker {
}
