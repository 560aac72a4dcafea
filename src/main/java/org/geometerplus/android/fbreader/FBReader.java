package org.geometerplus.android.fbreader;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

/**
 * The reader screen of the engine: shows the book's pages in its widget and hosts the reader menu.
 */
public class FBReader extends ConfigActivity {
}
