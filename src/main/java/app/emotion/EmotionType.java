/*
 * Lists emotion types; only the classic type exists, and the constructor does nothing.
 */
package app.emotion;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.NoProguard;

public enum EmotionType implements NoProguard {

    EMOTION_CLASSIC_TYPE;

    EmotionType(){

    }
}
