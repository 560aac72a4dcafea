package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;

/**
 * The reader's login screen, opened with the extras LOGIN_REQUEST_CODE and LOGIN_SOURCE. The app
 * signs in through its own login screen, so this one opens HZWzLoginActivity and hands its result
 * back, with the request code, to whoever opened the reader's login.
 */
public class ReaderLoginActivity extends Activity {
    private static final int REQUEST_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, HZWzLoginActivity.class), REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        Intent result = data == null ? new Intent() : new Intent(data);
        result.putExtra("LOGIN_REQUEST_CODE", getIntent().getIntExtra("LOGIN_REQUEST_CODE", 0));
        result.putExtra("LOGIN_SOURCE", getIntent().getStringExtra("LOGIN_SOURCE"));
        setResult(resultCode, result);
        finish();
    }
}
