/*
 * Receives the result of a recommendation request sent by NovelListPresenter: a success is cast to
 * a List and handed to a posted NovelListUpdateTask, while an error asks the presenter to reload
 * its list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;

import java.util.List;

public class NovelListCallback implements ResultCallback {
    public final NovelListPresenter presenter;
    public final boolean refresh;

    @Override
    public void onResult(Object o) {
        List adItemList = (List) o;
        ThreadUtils.post(new NovelListUpdateTask(this, adItemList));
    }

    @Override
    public void onError() {
        NovelListPresenter.reloadList(this.presenter);
        // nextPage passes true after raising page, so a failed request for page 3 sets page back
        // to 2.
        if (this.refresh) {
            NovelListPresenter.decrementPage(this.presenter);
        }
    }

    public NovelListCallback(NovelListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }
}
