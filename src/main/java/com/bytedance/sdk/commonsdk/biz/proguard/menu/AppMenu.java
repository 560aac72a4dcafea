/*
 * Adds no members beyond the Android Menu interface it extends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.menu;

import android.view.Menu;

public interface AppMenu extends Menu {
}
