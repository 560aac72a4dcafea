/*
 * When run with a current menu present, dismisses that menu if it is the main menu, then calls
 * I7IbAĮI7IbAͧĮ on the presenter's voice play manager. The controller, current menu, presenter and
 * manager are each null-checked. A null current menu skips the voice call as well, because that
 * call is nested under the menu check.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderPresenter;

public final class StopVoiceRunnable implements Runnable {
    public final ReaderMenuController controller;

    public StopVoiceRunnable(ReaderMenuController menuController) {
        this.controller = menuController;
    }

    @Override
    public void run() {
        ReaderMenuController menuController = this.controller;
        if (menuController != null) {
            BMenuView bMenuView = menuController.currentMenu;
            if (bMenuView != null) {
                if (bMenuView instanceof MainMenuView) {
                    MainMenuView mainMenuView = (MainMenuView) bMenuView;
                    mainMenuView.dismiss();
                }
                // The presenter is read from a static field on ReaderHolder and cast to
                // ReaderPresenter, so the voice call happens only while that holder is set.
                ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
                if (readerPresenter != null) {
                    VoicePlayManager voicePlayManager = readerPresenter.mVoicePlayManager;
                    if (voicePlayManager != null) {
                        voicePlayManager.I7IbAĮI7IbAͧĮ();
                    }
                }
            }
        }
    }
}
