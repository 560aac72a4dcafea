/*
 * Holds the settings of one text input field: an input type code, a hint, a pre-filled text, and
 * whether empty input is allowed. One of three constructors sets the values, and setters can
 * change them later. Each setter returns this, so calls can be chained, e.g. new
 * InputInfo(type).setHint(h).setPreFill(p).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bMmru41fbMmrucedu41f;

import androidx.annotation.NonNull;

public class InputInfo {
    private String mHint, mPreFill;
    private int mInputType;
    private boolean mAllowEmptyInput;

    /**
     * Hint and pre-fill default to empty strings, and empty input is not allowed.
     */
    public InputInfo(int inputType) {
        mInputType = inputType;
        mHint = "";
        mPreFill = "";
        mAllowEmptyInput = false;
    }

    public InputInfo(int inputType, String hint) {
        mInputType = inputType;
        mHint = hint;
        mPreFill = "";
        mAllowEmptyInput = false;
    }

    /**
     * No values are checked, so a null hint or pre-fill is stored as given.
     */
    public InputInfo(int inputType, String hint, String preFill, boolean allowEmptyInput) {
        mInputType = inputType;
        mHint = hint;
        mPreFill = preFill;
        mAllowEmptyInput = allowEmptyInput;
    }

    public String getPreFill() {
        return mPreFill;
    }

    public boolean isAllowEmptyInput() {
        return mAllowEmptyInput;
    }

    public InputInfo setPreFill(String preFill) {
        mPreFill = preFill;
        return this;
    }

    public InputInfo setHint(String hint) {
        mHint = hint;
        return this;
    }

    public String getHint() {
        return mHint;
    }

    public InputInfo setInputType(int inputType) {
        mInputType = inputType;
        return this;
    }

    public int getInputType() {
        return mInputType;
    }

    public InputInfo setAllowEmptyInput(boolean allowEmptyInput) {
        this.mAllowEmptyInput = allowEmptyInput;
        return this;
    }

    /**
     * Wraps hint and pre-fill in single quotes, so an empty value shows as '' in logs.
     */
    @NonNull
    @Override
    public String toString() {
        return "InputInfo{" +
                "mInputType=" + mInputType +
                ", mHint='" + mHint + '\'' +
                ", mPreFill='" + mPreFill + '\'' +
                ", mAllowEmptyInput=" + mAllowEmptyInput +
                '}';
    }
}
