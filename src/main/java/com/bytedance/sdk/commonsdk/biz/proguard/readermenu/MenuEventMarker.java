package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import java.util.Map;

/**
 * Supplies the extra parameters ReaderHelper adds to the reader's event reports.
 */
public interface MenuEventMarker {
    Map<String, String> collectParams();
}
