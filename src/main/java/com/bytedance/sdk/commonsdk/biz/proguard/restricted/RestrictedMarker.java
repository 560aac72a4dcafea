/*
 * Marker interface whose use is limited to its own library.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.restricted;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface RestrictedMarker {}
