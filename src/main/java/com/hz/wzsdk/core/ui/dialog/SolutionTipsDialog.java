/*
 * Shows a solution hint, rendered from HTML, in a centered dialog at 85% width with an OK button
 * that dismisses it. Outside touches and the cancel call do not close it. The back-press, title
 * and close-button hooks all return false.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;

public class SolutionTipsDialog extends AdDialog {

    private ShapeTextView solutionView,okButton;

    private String solution;

    public SolutionTipsDialog(Activity activity, String solution) {
        super(activity);
        this.solution = solution;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndWidth(Gravity.CENTER, 0.85f);
    }

    @Override
    protected boolean isCancelOnBackPressed() {
        return false;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isShowCloseButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_solution_tips;
    }

    @Override
    protected void initViews() {
        solutionView = findViewById(R.id.stv_solution);
        okButton = findViewById(R.id.stv_ok);
        // Html.fromHtml turns the markup in solution into styled text before it is set on the
        // ShapeTextView.
        solutionView.setText(Html.fromHtml(solution));
    }

    @Override
    protected void initListeners() {
        // OK just dismisses the dialog; nothing is reported back to the caller.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
