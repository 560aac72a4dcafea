/*
 * Shows the turntable task rule screen from fragment_task_turn_rule; its only behaviour is that
 * tapping the back image removes this fragment through pop().
 */
package com.hz.wzsdk.ui.ui.fragments.task;

import android.widget.ImageView;

import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public class TaskTurntableRuleFragment extends BaseCoreFragment {
    private ImageView ivBack;

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> {
            pop();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_turn_rule;
    }

    @Override
    protected void initData() {

    }
}
