/*
 * Keeps one shared controller that reads a reader's chapter text aloud through Android's
 * TextToSpeech engine and mirrors listening progress and duration onto the reader's player view. A
 * chapter message goes into speak, which queues one utterance per text block. The engine's
 * callbacks then sync the word index, record the block to resume from, and ask for the next
 * chapter. Pause, stop and resume go through stopSpeaking and speak again, and they tell the host
 * through notifyHost. Seekbar drags, JSON messages and chapter skips are handed to tasks and
 * messenger messages, and audio focus is asked for once and then tracked in a shared state object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task6;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.widget.SeekBar;

import com.baidu.searchbox.novel.reader.tts.processor.NetworkProcessor;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.ListenerTag;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.GuideTtsIds;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.ConsumerImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.AudioFocusListener;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.AudioFocusState;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.VoicePlayState;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.SwipeBaseHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.Collections;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import novelreader.core.sdk.module.player.state.PlayState;

public class ReaderTtsController
        implements SeekBar.OnSeekBarChangeListener,
        ListenerTag {
    public static int maxVolumeLevel = 8;
    public int currentProgress = 0;
    public int durationSeconds = 0;
    public boolean seekAllowed = true;
    public String bookId = null;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built
     * controller to another thread.
     */
    public static volatile ReaderTtsController instance;
    public boolean volumeDuckingActive = false;
    public static int chapterIndex = -1;
    /**
     * Shared by next and previous chapter requests, so a skip in either direction blocks both for
     * one second.
     */
    public long lastSkipTime;
    public static boolean autoResumePending;
    public NetworkProcessor networkProcessor;

    public String idKey = "id";
    public String categoryJsonKey = "category";
    public String bookType = "novel";
    public boolean hasReported = false;
    /** Whether the reader is in front and the controller serves it; cleared when it lets go. */
    public boolean active;
    /** The speech engine the chapter text is handed to; made on first use. */
    public TextToSpeech tts;
    /**
     * Set only by the engine's start listener: true once the engine reports SUCCESS. Until then
     * speak parks its chapter instead of speaking.
     */
    public boolean ttsReady;
    /** The chapter message waiting for the engine to finish its start. */
    public JSONObject pendingChapter;
    /**
     * The block index the parked chapter should start from; it is read together with
     * pendingChapter when the engine is ready.
     */
    public int pendingFrom;
    /** The chapter message being read and the index of its block last started: a resume reads on from there. */
    public JSONObject readingChapter;
    public int readingFrom;
    /** The utterance id of the chapter's last text block: its end finishes the chapter. */
    public String lastUtteranceId;

    public ReaderTtsController() {
        // The subscription is tied to this controller. The network processor is registered once
        // here, and because getInstance creates at most one controller, that happens once per
        // process.
        ControllerHolder controllerHolder = new ControllerHolder(this);
        CacheFactory.getInstance().subscribe(this, SwipeBaseHelper.class, new ConsumerImpl(controllerHolder));

        // The field is always null while the constructor runs, so this branch always creates the
        // processor.
        if (networkProcessor == null) {
            this.networkProcessor =
                    new NetworkProcessor(AppHelper.getAppContext());
        }
        this.networkProcessor.register();
    }

    public static ReaderTtsController getInstance() {
        if (instance == null) {
            synchronized (ReaderTtsController.class) {
                if (instance == null) {
                    instance = new ReaderTtsController();
                }
            }
        }
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Closes the floating player view the reader shows while listening. */
    public void closeTtsView() {
        ReaderManager.getInstance().closePlayer();
    }

    public void onAttachContext(Context context) {
        AnimationParser.isVoiceListReady();
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onDetach(Context context) {
    }

    public void onPlaybackStateChanged(boolean isPlaying, boolean isPaused) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks a drag in progress by clearing seekAllowed; onStopTrackingTouch leaves it as it
        // is.
        this.seekAllowed = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as setProgress moving the bar, must not start a seek, so
        // only user drags go on.
        if (!fromUser) {
            return;
        }
        NovelUtils.execute(new SeekTask(this, progress));
        PageView pageView = ReaderManager.getInstance().player;
        if (pageView != null) {
            // The label shows position over total, for example 75 s of a 300 s duration formats
            // 75000 ms and 300000 ms and joins them with "/".
            String progressStr = AnimationParser.formatTime(progress * 1000);
            int total = this.durationSeconds * 1000;
            String totalStr = AnimationParser.formatTime(total);
            String fullText = TextHelper.joinThree(progressStr, "/", totalStr);
            pageView.showResult(progress, this.durationSeconds, fullText);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onActivityResume(Activity activity) {
        AnimationParser.isVoiceListReady();
        // Nothing happens unless the voice controller's mNovelId flag is set.
        if (!ReaderVoiceController.getInstance().mNovelId)
            return;
        // Without a pending resume, only go on for a playable book of type 4
        if (!autoResumePending) {
            BookInfo bookInfo = ReaderManager.getInstance().getReadBookInfo();
            // With no resume pending, go on only when the open book has type 4 and its voice is
            // downloaded.
            if (!(bookInfo != null && bookInfo.type == 4
                    && AnimationParser.isVoiceDownloaded())) {
                return;
            }
        }
        if (!volumeDuckingActive)
            return;
        AppHelper.getAppContext();
        ScreenUtils2.dpToPixels(20.0F);
        ReaderManager.getInstance().getReadBookInfo();
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onPlayerIdle() {
    }

    public void setDurationFromText(String text) {
        // -1 marks a parse failure, so text that does not parse and the literal "-1" both leave
        // the duration unchanged.
        int seconds = -1;
        try {
            seconds = Integer.parseInt(text);
        } catch (Exception e) {
        }
        if (seconds == -1)
            return;

        PageView pageView = ReaderManager.getInstance().player;
        this.durationSeconds = seconds;
        if (pageView != null) {
            pageView.setCount(seconds);
            pageView.setTitle(AnimationParser.formatTime(seconds * 1000));
        }
    }

    public void setProgress(int progress) {
        PageView pageView = ReaderManager.getInstance().player;
        // Clamps to the duration, for example 320 with a 300 s duration becomes 300. A value equal
        // to the stored one returns before the view is touched.
        if (progress > this.durationSeconds) {
            progress = this.durationSeconds;
        }
        if (this.currentProgress == progress) {
            return;
        }
        this.currentProgress = progress;
        if (pageView != null) {
            pageView.setStyle(progress);
            pageView.setButtonText(AnimationParser.formatTime(progress * 1000));
        }
        // When the position reaches the end and bookId is not a guide id, the player is switched
        // to its paused look.
        if (!GuideTtsIds.checkGuideTtsId(this.bookId)
                && progress >= this.durationSeconds && pageView != null) {
            pageView.setTipData(PlayState.PAUSE);
        }
    }

    public void postEvent(String jsonStr) {
        NovelUtils.execute(new PlayOrParseTask(this, jsonStr));
    }

    /**
     * Unlike setProgress, this has no equal-value check, so it always redraws the clamped position
     * and, when asked, the duration too.
     */
    public void syncProgress(boolean updateDuration) {
        PageView player = ReaderManager.getInstance().player;
        int progress = this.currentProgress;
        if (progress > this.durationSeconds) {
            progress = this.durationSeconds;
        }

        if (player != null) {
            player.setStyle(progress);
            player.setButtonText(AnimationParser.formatTime(progress * 1000));
            if (updateDuration) {
                player.setCount(this.durationSeconds);
                player.setTitle(AnimationParser.formatTime(this.durationSeconds * 1000));
            }
        }
    }

    public int toVolumeLevel(int progress) {
        // Integer division maps the progress to a level, for example 42 gives 8 and 4 gives 0.
        return progress / 5;
    }

    public void continuePlayback() {
        ReaderManager.getInstance().playState = PlayState.PLAYING;
        TrackerManager.getInstance().attach();
    }

    public void resumePlayback() {
        // Clears the pending flag before any early return, so a special-format book also drops its
        // pending resume.
        autoResumePending = false;
        if (ReaderManager.getInstance().isSpecialFormat())
            return;
        if (NovelAdUtils.isAdShowing()) {
            AnimationParser.hasCustomVoice();
        }
        // Reads the chapter again from the last block whose speech started, which the utterance
        // listener keeps in readingFrom. With no chapter read yet, nothing plays.
        if (readingChapter != null) {
            speak(readingChapter, readingFrom);
        }
    }

    public void pausePlayback() {
        // Speech stops first, so no utterance ends as the last block while the host is being told
        // of the pause.
        stopSpeaking();
        notifyHost(false);
        ReaderManager.getInstance().playState = PlayState.PAUSE;
        TrackerManager.getInstance().onStart();
    }

    public void stopPlayback() {
        stopSpeaking();
        ReaderManager.getInstance().playState = PlayState.STOP;
        TrackerManager.getInstance().clear();
    }

    public void startPlayback(int start, int ttsIndex, int length, int total, Activity activity) {
        BookInfo readBookInfo = ReaderManager.getInstance().getReadBookInfo();
        // Type 4 books return before chapterIndex or the resume flag change.
        if (readBookInfo != null && readBookInfo.type == 4)
            return;
        chapterIndex = ttsIndex;
        autoResumePending = true;
        AnimationParser.hasCustomVoice();
    }

    public void seekToSecond(int targetSecond) {
        if (targetSecond == -1) {
            return;
        }
        PageView player = ReaderManager.getInstance().player;
        // The value is stored as the duration and shown as the player's count and title; the
        // current position is left alone.
        this.durationSeconds = targetSecond;
        if (player != null) {
            player.setCount(targetSecond);
            player.setTitle(AnimationParser.formatTime(targetSecond * 1000));
        }
    }

    public static int passThrough(ReaderTtsController controller, int second) {
        return second;
    }

    public void buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(this.idKey, this.bookId);
            jsonObject.put(this.categoryJsonKey, this.bookType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void setAutoResumePending(boolean pending) {
        autoResumePending = pending;
    }

    public void postMessage(String jsonStr) {
        NovelUtils.execute(new JsonSeekTask(this, jsonStr));
    }

    /**
     * Reads a chapter message (id, and content: text blocks with index and data) aloud, one
     * utterance a block under its index. The start of a block syncs the reader's word index; the
     * end of the last block of book text moves on to the next chapter.
     */
    public synchronized void speak(JSONObject chapter) {
        speak(chapter, 0);
    }

    /** Reads the chapter message aloud from the block with the given index on. */
    public synchronized void speak(JSONObject chapter, int from) {
        // The engine is created lazily. Its start listener runs later and locks this controller,
        // so it cannot overlap a speak call. If a chapter was parked and the start succeeded, the
        // listener reads that chapter.
        if (tts == null) {
            tts = new TextToSpeech(AppHelper.getAppContext(), status -> {
                synchronized (ReaderTtsController.this) {
                    ttsReady = status == TextToSpeech.SUCCESS;
                    JSONObject pending = pendingChapter;
                    pendingChapter = null;
                    if (ttsReady && pending != null) {
                        speak(pending, pendingFrom);
                    }
                }
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    // The utterance id is the block's index, so the reader can move its word
                    // marker to the block now being spoken.
                    ReaderMessenger.getInstance().sendMessage("READER_MSG_SYNC_WORD_INDEX", utteranceId);
                    try {
                        // An id that is not a number leaves the resume point unchanged.
                        readingFrom = Integer.parseInt(utteranceId);
                    } catch (NumberFormatException ignored) {
                    }
                }

                @Override
                public void onDone(String utteranceId) {
                    // A guide prompt (pay, network, ...) ends without moving on.
                    if (utteranceId != null && utteranceId.equals(lastUtteranceId)
                            && GuideTtsIds.checkGuideTtsId(bookId)) {
                        playNextChapter();
                    }
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
        }
        // Only the latest parked chapter is kept; a second call before the engine is ready
        // replaces the first.
        if (!ttsReady) {
            pendingChapter = chapter;
            pendingFrom = from;
            return;
        }
        bookId = chapter.optString("id", null);
        // Cleared before queuing, so if no block qualifies, no onDone can count as a chapter end.
        lastUtteranceId = null;
        readingChapter = chapter;
        readingFrom = from;
        notifyHost(true);
        // Rate and voice are applied again on every speak, so changes to the speed or tone setting
        // take effect on the next chapter or resume.
        tts.setSpeechRate(toSpeechRate(VoiceSettings.getSpeed()));
        applyTone();
        JSONArray content = chapter.optJSONArray("content");
        // The first queued block flushes whatever the engine was still saying, and later blocks
        // are appended. For example, with from 2 and indexes 0 to 4, blocks 0 and 1 are skipped, 2
        // flushes, 3 and 4 are added, and lastUtteranceId ends as "4".
        int queueMode = TextToSpeech.QUEUE_FLUSH;
        for (int i = 0; content != null && i < content.length(); i++) {
            JSONObject block = content.optJSONObject(i);
            // A missing block gives empty text, so the check below skips it before optInt could
            // touch a null block. A block without an index falls back to its position i.
            String text = block != null ? block.optString("data") : "";
            if (text.isEmpty() || block.optInt("index", i) < from) {
                continue;
            }
            lastUtteranceId = String.valueOf(block.optInt("index", i));
            tts.speak(text, queueMode, null, lastUtteranceId);
            queueMode = TextToSpeech.QUEUE_ADD;
        }
    }

    /**
     * Reads with the engine's voice named by the chosen tone's model (VoicePlayState.getPlayId:
     * the stored speaker's model_name in the reader's voice config); an engine without a voice of
     * that name keeps its own.
     */
    public void applyTone() {
        // Judgement call: a tone's model_name is taken as the engine's voice name.
        String model = VoicePlayState.getInstance().getPlayId();
        // The engine may return null for its voice list, which is treated as empty. Only an exact
        // name match changes the voice.
        Set<Voice> voices = tts.getVoices();
        for (Voice voice : voices != null ? voices : Collections.<Voice>emptySet()) {
            if (voice.getName().equals(model)) {
                tts.setVoice(voice);
                return;
            }
        }
    }

    /** The engine's rate for a stored speed: 3 to 9 stand for 0.5x to 2x in steps of 0.25, 5 is 1x (lower ones as 3). */
    public static float toSpeechRate(int speed) {
        // The speed is floored at 3 but has no upper cap, for example 7 gives 1.5 and 13 gives
        // 3.0.
        return (Math.max(speed, 3) - 1) / 4f;
    }

    /** Stops the engine's speech; nothing ends as finished, so no next chapter follows. */
    public synchronized void stopSpeaking() {
        // Clearing the parked chapter stops a pending engine start from reading it later.
        pendingChapter = null;
        lastUtteranceId = null;
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * Hands the reading state to the host's reader callback on the main thread, where it shows the
     * playback notification: reading aloud opens the book there (state 3, the pause button), a
     * pause pauses it (state 1, the play button).
     */
    public void notifyHost(boolean playing) {
        // Nothing handed the listening state to the callback (openBook/onReaderPaused): joined here.
        AdBridge host = NovelUtility.getReaderCallback();
        // The book is captured when this is called, not when the main thread runs the posted work.
        // With no host callback or no book, nothing is posted.
        BookInfo book = ReaderManager.getInstance().bookInfo;
        if (host == null || book == null) {
            return;
        }
        ThreadUtils2.runOnMainThread(() -> {
            if (playing) {
                // The book id string is also turned into a long by parseLongSafe for the numeric
                // argument.
                host.openBook(NovelUtility.parseLongSafe(book.bookId), book, book.bookId, null);
            } else {
                host.onReaderPaused();
            }
        });
    }

    public void playNextChapter() {
        // Ignore repeated requests within one second
        if (System.currentTimeMillis() - lastSkipTime <= 1000L) {
            return;
        }
        lastSkipTime = System.currentTimeMillis();

        String message = "READER_MSG_PLAY_NEXT";
        ReaderMessenger messenger = ReaderMessenger.getInstance();
        messenger.sendMessage(message, null);
    }

    public void playPreviousChapter() {
        // Uses the same one-second rule as playNextChapter, written as the inverse condition.
        if (System.currentTimeMillis() - lastSkipTime > 1000L) {
            lastSkipTime = System.currentTimeMillis();
            ReaderMessenger.getInstance()
                    .sendMessage("READER_MSG_PLAY_PREVIOUS", null);
        }
    }

    public static void requestAudioFocus(ReaderTtsController controller) {
        // Resets the controller for fresh playback: clears bookId and moves the position to 0.
        // setProgress returns early if the position is already 0.
        controller.volumeDuckingActive = true;
        controller.bookId = null;
        controller.setProgress(0);
        AudioFocusState audioState = com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderHolder.audioState;
        // Focus is requested only while the shared state does not hold it, so repeated calls do
        // not stack requests.
        if (audioState.hasFocus != true) {
            if (audioState.audioManager == null) {
                audioState.audioManager =
                        (AudioManager) AppHelper.getAppContext()
                                .getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioState.callback == null) {

                audioState.callback = new AudioFocusListener(audioState, null);
            }

            // Asks for lasting focus on the music stream, using the shared listener that is
            // created once and reused.
            int request = audioState.audioManager.requestAudioFocus(
                    audioState.callback,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            );

            // 1 is AudioManager's AUDIOFOCUS_REQUEST_GRANTED; any other result leaves hasFocus
            // false, so the next call asks again.
            audioState.hasFocus = request == 1;
        }
    }

    public static String getBookId(ReaderTtsController controller) {
        return controller.bookId;
    }
}
