package com.bytedance.sdk.commonsdk.biz.proguard.ayQbu51cayQbuce9u51c;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RankSpinnerAdapter extends ArrayAdapter<String> {
    public RankSpinnerAdapter(@NonNull Context context, int arrayId) {
        // The string array is copied into an ArrayList because a list from Arrays.asList has a
        // fixed size, and later add or remove calls on the adapter would throw.
        super(context, R.layout.layout_rank_spinner_item, new ArrayList<String>(Arrays.asList(ResUtils.getStringArray(arrayId))));
        // The collapsed spinner and its open drop-down list use separate row layouts.
        setDropDownViewResource(R.layout.layout_rank_spinner_drop_item);
    }
}
