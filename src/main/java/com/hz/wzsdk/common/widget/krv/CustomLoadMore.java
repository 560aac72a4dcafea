package com.hz.wzsdk.common.widget.krv;

import android.view.View;

/**
 * The load-more footer of the custom lists: its view and its states.
 */
public interface CustomLoadMore {
    View getView();

    void hide();

    boolean isLoading();

    void showEnd();

    void showLoading();

    void showNormal();
}
