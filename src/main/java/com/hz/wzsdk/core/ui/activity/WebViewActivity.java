package com.hz.wzsdk.core.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;

/**
 * Shows one web page: the intent's extras ("url", optional "params") go to a WebViewFragment
 * that fills the window.
 */
public class WebViewActivity extends BaseCoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the restored fragment is still attached; loading again would stack it.
        if (findFragment(WebViewFragment.class) == null) {
            Bundle extras = getIntent().getExtras();
            loadRootFragment(android.R.id.content,
                    WebViewFragment.newInstance(extras != null ? extras : new Bundle()));
        }
    }

    @Override
    public void onClick(View v) {
    }
}
