/*
 * Abstract Spannable with no members of its own; subclasses supply every Spannable method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.text2;

import android.text.Spannable;

public abstract class SpannableText implements Spannable {

}
