/*
 * UriMatcher that rejects any code outside minCode to maxCode with an IllegalArgumentException
 * before registering it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.uri;

import android.content.UriMatcher;

public class RangedUriMatcher extends UriMatcher {
    // Inclusive range of codes that addURI accepts
    public int maxCode;
    public int minCode;

    public RangedUriMatcher(int code) {
        super(code);
    }

    @Override
    public void addURI(String authority, String path, int code) {
        // Both bounds start at 0, so until they are set only code 0 is accepted; assign them
        // before the first addURI.
        if (code < minCode || code > maxCode) {
            throw new IllegalArgumentException("The minCode is : " + minCode +
                    "The maxCode is : " + maxCode +
                    "The error code is : " + code);
        }
        super.addURI(authority, path, code);
    }
}
