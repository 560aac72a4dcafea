/*
 * Inner ad card built from the compose layout, which holds two RelativeLayout containers.
 * findViews looks up both containers, and the countdown methods start or pause their children's
 * animations through NovelUtils. The image, detail-listener, attribute and click hooks are left
 * empty, so set-up does nothing beyond finding the two containers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class NovelAdInnerComposeView extends NovelAdInnerBaseView {

    public RelativeLayout container1;
    public RelativeLayout container2;


    public NovelAdInnerComposeView(boolean isReaderDb) {
        // Built from the application context with no attribute set, so there are no XML attributes
        // to read.
        super(AppHelper.getAppContext(), null, isReaderDb);
    }


    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_compose;
    }

    @Override
    public void findViews() {
        container1 = findViewById(R.id.ad_view_container_1);
        container2 = findViewById(R.id.ad_view_container_2);
    }

    @Override
    public void reloadImage() {
    }
    @Override
    public void bindDetailListener() {
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void bindClickListeners() {
        // 这个 compose 不处理点击事件
    }


    /**
     * No timer, listener or started flag here. Starting the countdown starts the child animations
     * of each container, and stopping it pauses them.
     */
    @Override
    public void startCountdown() {
        // A container is null if findViews has not run yet or the layout has no view with that id,
        // and it is then skipped.
        if (container1 != null) {
            NovelUtils.startChildAnimation(container1);
        }

        if (container2 != null) {
            NovelUtils.startChildAnimation(container2);
        }
    }

    @Override
    public void stopCountdown() {
        if (container1 != null) {
            NovelUtils.pauseChildAnimation(container1);
        }

        if (container2 != null) {
            NovelUtils.pauseChildAnimation(container2);
        }
    }

}
