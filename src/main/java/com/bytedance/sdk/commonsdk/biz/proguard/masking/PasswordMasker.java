/*
 * Password transformation that shows every character as '*'. It wraps the source text in a
 * sequence that keeps its length but returns '*' for each position, and sub-sequences keep the
 * masking. getInstance returns one shared instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.masking;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码掩码：每个字符都显示为 '*'
 */
public class PasswordMasker extends PasswordTransformationMethod {
    private static PasswordMasker instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static PasswordTransformationMethod getInstance() {
        if (null != instance)
            return instance;
        instance = new PasswordMasker();
        return instance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    private static class MaskedSequence implements CharSequence {
        private CharSequence sequence;

        MaskedSequence(CharSequence sequence) {
            this.sequence = sequence;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            // The length matches the source, so cursor and selection positions still line up with
            // the real text.
            return sequence.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedSequence(sequence.subSequence(start, end));
        }
    }
}
