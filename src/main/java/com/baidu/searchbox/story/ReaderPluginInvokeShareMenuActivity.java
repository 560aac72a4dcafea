package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Shares the book the reader names in "share_book_info" through the system share sheet, then
 * closes; it shows nothing of its own.
 */
public class ReaderPluginInvokeShareMenuActivity extends Activity {
    public static final String EXTRA_SHARE_BOOK_INFO = "share_book_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String info = getIntent() != null ? getIntent().getStringExtra(EXTRA_SHARE_BOOK_INFO) : null;
        if (!TextUtils.isEmpty(info)) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, info);
            Intent chooser = Intent.createChooser(send, null);
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivity(chooser);
            }
        }
        finish();
    }
}
