/*
 * Declares two shared string constants, a scene key and an authentication salt.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback5;

public interface Constants {
    String sceneKey = "YOUR_SCENE_KEY";
    String authSalt = "YOUR_AUTH_SALT";
}
