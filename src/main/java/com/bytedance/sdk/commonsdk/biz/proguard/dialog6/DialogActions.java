/*
 * Three-method contract: two void actions and one boolean query.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog6;

public interface DialogActions {

    void confirm();

    boolean isChecked();

    void dismiss();
}
