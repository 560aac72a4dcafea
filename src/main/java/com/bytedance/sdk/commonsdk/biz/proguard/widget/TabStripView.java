/*
 * Adds nothing to ActionBarFragment; it only gives that type this name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.widget;

import app.reader.toolbar.ActionBarFragment;

public class TabStripView extends ActionBarFragment {
}
