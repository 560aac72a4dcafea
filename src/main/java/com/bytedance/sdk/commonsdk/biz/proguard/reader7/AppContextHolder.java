/*
 * Runnable that finishes setting up a reader screen. It fetches the presenter stored for the
 * reader, builds its views, registers the named actions and stores the presenter back, then makes
 * two static calls on the reader. If no presenter is stored yet, the run stops at once and nothing
 * is set up.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ExitAction;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.FontSizeSaveAction;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.PageTurnAction;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ResumePlaybackAction;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.SpeakerChangeCommand;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.VolumeKeyScrollAction;
import com.bytedance.sdk.commonsdk.biz.proguard.hMJstu68chMJstu11cu68c.TaskWrapper;

import app.reader.controller.ReaderPresenter;

import org.geometerplus.android.fbreader.FBReader;

public class AppContextHolder implements Runnable {

    /**
     * Reader whose presenter is set up; it is also passed to the menu_hide action and to the two
     * static calls at the end of run.
     */
    public final FBReader fbReader;

    public AppContextHolder(FBReader reader) {
        this.fbReader = reader;
    }

    @Override
    public void run() {
        ReaderPresenter readerPresenter = FBReader.getPresenter(this.fbReader);
        if (readerPresenter == null) {
            return;
        }

        readerPresenter.initReaderViews();
        // Actions are registered after the views are built and before the presenter is stored
        // back, so the stored presenter already holds the full action map.
        initActions(readerPresenter);
        FBReader.setPresenter(this.fbReader, readerPresenter);
		// Passes the intent that launched the reader, with null and false as the remaining
		// arguments.
		FBReader.CPKKuƟCPKKuੰƟ(this.fbReader, this.fbReader.getIntent(), null, false);
        FBReader.E2L4NƸE2L4NǿƸ(this.fbReader);
    }

    /**
     * Fills the presenter's action map with one entry per command key, and putting a key that
     * already exists replaces its earlier action. The three line-spacing keys use one action type
     * and differ only in the number they pass. The font, page and volume-key pairs likewise differ
     * only by sign or by a boolean flag.
     */
    private void initActions(ReaderPresenter readerPresenter) {
        readerPresenter.actions.put("lineSpaceClose", new ResumePlaybackAction(readerPresenter, 161));
        readerPresenter.actions.put("lineSpaceMiddle", new ResumePlaybackAction(readerPresenter, 170));
        readerPresenter.actions.put("lineSpaceLoose", new ResumePlaybackAction(readerPresenter, 180));
        readerPresenter.actions.put("increaseFont", new FontSizeSaveAction(readerPresenter, 1));
        readerPresenter.actions.put("decreaseFont", new FontSizeSaveAction(readerPresenter, -1));
        readerPresenter.actions.put("nextPage", new PageTurnAction(readerPresenter, true));
        readerPresenter.actions.put("previousPage", new PageTurnAction(readerPresenter, false));
        // Same forward page turn as nextPage, with an extra true flag for the voice variant.
        readerPresenter.actions.put("nextPageVoice", new PageTurnAction(readerPresenter, true, true));
        readerPresenter.actions.put("refreshPage", new TaskWrapper(readerPresenter));
        readerPresenter.actions.put("volumeKeyScrollForward", new VolumeKeyScrollAction(readerPresenter, true));
        readerPresenter.actions.put("volumeKeyScrollBackward", new VolumeKeyScrollAction(readerPresenter, false));
        readerPresenter.actions.put("memory", new SpeakerChangeCommand(readerPresenter, "memory"));
        readerPresenter.actions.put("eye_friendly", new SpeakerChangeCommand(readerPresenter, "eye_friendly"));
        readerPresenter.actions.put("parchment", new SpeakerChangeCommand(readerPresenter, "parchment"));
        readerPresenter.actions.put("simple", new SpeakerChangeCommand(readerPresenter, "simple"));
        // This is the only theme entry whose argument differs from its key: the key "night" passes
        // "defaultDark".
        readerPresenter.actions.put("night", new SpeakerChangeCommand(readerPresenter, "defaultDark"));
        readerPresenter.actions.put("darkyellow", new SpeakerChangeCommand(readerPresenter, "darkyellow"));
        readerPresenter.actions.put("gray", new SpeakerChangeCommand(readerPresenter, "gray"));
        readerPresenter.actions.put("exit", new ExitAction(readerPresenter));
        // Hides the reader's menu (a bookmark or a chapter opened from it runs "menu_hide").
        readerPresenter.actions.put("menu_hide", new ToolbarHideAction(fbReader, readerPresenter));
    }
}
