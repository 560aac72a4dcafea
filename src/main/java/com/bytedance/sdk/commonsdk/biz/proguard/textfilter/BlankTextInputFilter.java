package com.bytedance.sdk.commonsdk.biz.proguard.textfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import app.emotion.EmotionType;

public class BlankTextInputFilter implements InputFilter {

    /**
     * @param source 输入的文字
     * @param start  开始位置
     * @param end    结束位置
     * @param dest   当前已显示的内容
     * @param dstart 当前开始位置
     * @param dend   当前结束位置
     * @return 如果为空字符串则拒绝输入，反之接收该字符
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            EmotionType emotionType = EmotionType.EMOTION_CLASSIC_TYPE;
            AppHelper.getAppContext();
            dest.toString();
            if (TextUtils.isEmpty(source.toString().trim())) {
                //source拒绝接受
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }
}
