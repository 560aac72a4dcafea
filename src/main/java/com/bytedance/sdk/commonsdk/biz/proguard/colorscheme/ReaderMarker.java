/*
 * An empty marker interface: implementing it adds a type but no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

public interface ReaderMarker {
}
