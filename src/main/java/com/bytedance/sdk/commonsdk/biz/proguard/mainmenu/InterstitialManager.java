package com.bytedance.sdk.commonsdk.biz.proguard.mainmenu;

/** The reader main menu's listener; MainMenuView accepts one but calls nothing on it yet. */
public interface InterstitialManager {
}
