/*
 * Lazily created singleton that holds the voice player and resolves which voice entry to report.
 * Both getters pick the saved speaker's entry from the voice list and swap in the shared
 * multi-role entry while the controller plays a page with AI roles on. initPlayer loads voice
 * configs once and reuses the open reader's manager or builds its own.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import app.reader.controller.ReaderPresenter;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public class VoicePlayState {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object;
     * clearInstance resets it so the next getInstance creates a new one.
     */
    public static volatile VoicePlayState instance;
    /**
     * Set only by initPlayer and null until it runs.
     */
    public VoicePlayManager voiceManager;

    public String getPlayId(){
        int speaker = VoiceSettings.getSpeaker();
        // 音色下标越界时，用第一个作为默认值
        if (speaker < 0 || VoicePlayManager.getVoiceList().size() <= speaker) {
            // Example: with three voices, a saved speaker of 3 or -1 falls back to index 0.
            speaker = 0;
        }
        ReaderBookInfo bookInfo = (ReaderBookInfo) VoicePlayManager.getVoiceList().get(speaker);
        // 多角色朗读时改用 AI 角色音色，并沿用所选音色的模型名
        if (VoiceBookController.getInstance().isPlayingPage()) {
            if (MultiRoleTtsManager.getInstance().aiRoleEnabled) {
                ReaderBookInfo aiRoleInfo = VoicePlayManager.mrTtsInfo;

                // This writes into the shared mrTtsInfo object, so the AI voice keeps this model
                // name after the call returns.
                aiRoleInfo.modelName = bookInfo.modelName;
                bookInfo = aiRoleInfo;
            }
        }
        return bookInfo.modelName;
    }

    public int getPlayProgress(){
        int speaker = VoiceSettings.getSpeaker();
        // 音色下标越界时，用第一个作为默认值
        if (speaker < 0 || VoicePlayManager.getVoiceList().size() <= speaker) {
            speaker = 0;
        }
        ReaderBookInfo bookInfo = (ReaderBookInfo) VoicePlayManager.getVoiceList().get(speaker);
        // 多角色朗读时改用 AI 角色音色，并沿用所选音色的模型名
        if (VoiceBookController.getInstance().isPlayingPage()) {
            if (MultiRoleTtsManager.getInstance().aiRoleEnabled) {
                ReaderBookInfo aiRoleInfo = VoicePlayManager.mrTtsInfo;

                // Same shared write as in getPlayId, so either getter leaves mrTtsInfo carrying
                // the selected voice's model name.
                aiRoleInfo.modelName = bookInfo.modelName;
                bookInfo = aiRoleInfo;
            }
        }

        // Returns the chosen entry's onlineId, which is the AI entry's id when the swap above
        // happened.
        return bookInfo.onlineId;

    }

    /**
     * Configs load only while configsLoaded is false. An open reader's manager is reused, so no
     * second VoicePlayManager is created.
     */
    public void initPlayer(Context context){
        if(!VoiceSettings.configsLoaded)
        VoiceSettings.loadVoiceConfigs();
        // 优先复用阅读器中已有的朗读管理器
        ReaderPresenter presenter = (ReaderPresenter)ReaderHolder.presenter;
        if (presenter != null && presenter.mVoicePlayManager != null) {
            voiceManager = presenter.mVoicePlayManager ;
        } else {
            // Without an open reader, a fresh manager is built from the given context.
            voiceManager = new VoicePlayManager(context);
        }


    }

    public static VoicePlayState getInstance() {
        if (instance == null) {
            synchronized (VoicePlayState.class) {
                // The second check stops a thread that waited on the lock from replacing an
                // instance another thread just created.
                if (instance == null) {
                    instance = new VoicePlayState();
                }
            }
        }
        return instance;
    }

    public void clearInstance() {
        // Only drops the static reference; the old object's voiceManager is left untouched.
        instance = null;
    }
}
