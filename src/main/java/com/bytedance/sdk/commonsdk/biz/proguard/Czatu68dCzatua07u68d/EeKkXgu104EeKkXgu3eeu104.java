package com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.HATDAru106HATDAru183u106;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.sdE0Cu111sdE0Cudb8u111;

import bookreader.core.api.book.option.PageAnimation;

/**
 * How the reader turns pages: the page animation, and which taps turn a page ("right_to_left" or
 * "all_screen").
 */
public class EeKkXgu104EeKkXgu3eeu104 {
    /** The page animation; curl is also what scroll falls back to while scroll mode is off. */
    public final HATDAru106HATDAru183u106<PageAnimation> pv4ItZĂpv4ItZޒĂ =
            new HATDAru106HATDAru183u106<>("Options", "Animation", PageAnimation.curl);
    /** The tap zones that turn pages. */
    public final sdE0Cu111sdE0Cudb8u111 r1xziFćr1xziFɣć =
            new sdE0Cu111sdE0Cudb8u111("Options", "TapZoneMap", "right_to_left");
}
