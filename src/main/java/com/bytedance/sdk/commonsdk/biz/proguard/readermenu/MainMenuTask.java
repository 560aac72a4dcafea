/*
 * Runnable that calls execute on the AdSingletonHolder instance each time it runs; it does not
 * keep the view passed in.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;

public class MainMenuTask implements Runnable {
    public MainMenuTask(MainMenuView view) {
    }

    @Override
    public void run() {
        AdSingletonHolder.getInstance().execute();
    }
}
