/*
 * Declares a factory for building Android Dialog objects of several kinds: alerts, simple and
 * confirm dialogs, item lists, single-choice lists, icon dialogs, input dialogs and neutral
 * dialogs. Each method takes a Context plus texts, resource ids and click listeners, and returns
 * the built Dialog. Parameters marked Nullable are the buttons, texts or listeners a caller may
 * leave out. The input dialog takes an InputInfo that describes its field and an
 * OnInputChangeListener that gets the text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bMmru41fbMmrucedu41f;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public interface DialogFactory {

    /**
     * -1 lies outside every valid array index, so it can stand for "no index" without clashing
     * with item 0.
     */
    int INVALID_INDEX = -1;

    Dialog createAlertDialog(Context context, String title, String msg, String positiveBtnText,
                             @Nullable DialogInterface.OnClickListener positiveBtnListener, @Nullable String negativeBtnText, @Nullable DialogInterface.OnClickListener negativeBtnListener);

    Dialog createSimpleDialog(Context context, String title, String msg, String buttonStr);

    Dialog createConfirmDialog(Context context, String title, String msg, @Nullable DialogInterface.OnClickListener onConfirm, @Nullable String backStr, @Nullable DialogInterface.OnClickListener onCancel);

    Dialog createItemsDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener);

    Dialog createResListDialog(Context context, String title, @ArrayRes int arrId, DialogInterface.OnClickListener listener);

    /**
     * checkedItem is an index into items.
     */
    Dialog createSingleChoiceDialog(Context context, String title, String[] items,
                                    int checkedItem,
                                    @Nullable DialogInterface.OnClickListener listener, String positiveBtnText, String negativeBtnText);

    /**
     * Same as createSingleChoiceDialog, but the items come from the array resource arrId.
     */
    Dialog createSingleChoiceResDialog(Context context, String title, @ArrayRes int arrId,
                                       int checkedItem,
                                       @Nullable DialogInterface.OnClickListener listener, String positiveBtnText, String negativeBtnText);

    Dialog createIconDialog(Context context, @DrawableRes int drawableResId, String title, String text, String backStr, @Nullable DialogInterface.OnClickListener listener);

    /**
     * inputInfo sets the field's type, hint, pre-filled text and whether it may be left empty.
     */
    Dialog createInputDialog(Context context, @DrawableRes int iconResId, String title, @Nullable String subTitle, InputInfo inputInfo, OnInputChangeListener listener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener, String positiveBtnText, DialogInterface.OnClickListener positiveBtnListener);

    Dialog createNeutralDialog(Context context, String title, String message, @Nullable DialogInterface.OnClickListener onConfirm, String backStr);
}
