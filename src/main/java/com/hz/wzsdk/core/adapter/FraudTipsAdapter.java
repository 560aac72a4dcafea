/*
 * Shows each tip string in tv_content of the item_fraud_tips row; for a null item the text is not
 * set.
 */
package com.hz.wzsdk.core.adapter;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;

public class FraudTipsAdapter extends RVAdapter<String> {
    public FraudTipsAdapter() {
        super(R.layout.item_fraud_tips);
    }

    @Override
    protected void convert(ViewHolder vH, String item, int position) {
        if (item != null) {
            vH.setText(R.id.tv_content, item);
        }
    }
}
