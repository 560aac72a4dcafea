package com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.EnumOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;

import bookreader.core.api.book.option.PageAnimation;

/**
 * How the reader turns pages: the page animation, and which taps turn a page ("right_to_left" or
 * "all_screen").
 */
public class PageTurnOptions {
    /** The page animation; curl is also what scroll falls back to while scroll mode is off. */
    public final EnumOption<PageAnimation> animation =
            new EnumOption<>("Options", "Animation", PageAnimation.curl);
    /** The tap zones that turn pages. */
    public final StringOption tapZoneMap =
            new StringOption("Options", "TapZoneMap", "right_to_left");
}
