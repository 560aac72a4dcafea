package app.emotion;

import com.bytedance.sdk.commonsdk.biz.proguard.base2.pv4ItZu102pv4ItZu792u102;

public enum EmotionType implements pv4ItZu102pv4ItZu792u102 {

    /**
     * With a single constant, values() always has length one.
     */
    EMOTION_CLASSIC_TYPE;

    EmotionType(){

    }
}
