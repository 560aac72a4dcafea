/*
 * Subclasses Umeng's WeChat callback activity unchanged, placing it in this package.
 */
package com.zalvifen.wzoltr;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
