/*
 * A CheckBox whose constructors each swap in the bd_checkbox_private drawable as the check mark
 * after the platform constructor runs. This overrides any button drawable that the XML attributes
 * or the style supplied.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.example.novelaarmerge.R;

public class BdCheckBox extends CheckBox {

    public BdCheckBox(Context context) {
        super(context);
        applyButtonDrawable();
    }

    public BdCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyButtonDrawable();
    }

    public BdCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyButtonDrawable();
    }

    public final void applyButtonDrawable() {
        setButtonDrawable(getResources().getDrawable(
                R.drawable.bd_checkbox_private));
    }

}
