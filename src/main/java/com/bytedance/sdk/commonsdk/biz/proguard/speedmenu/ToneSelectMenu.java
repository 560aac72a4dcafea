/*
 * Drives the reader's text-to-speech tone menu as a lazily created singleton. It fills a
 * host-supplied view, wires eight tone cells and an optional multi-role switch to itself as click
 * listener, and keeps highlights and labels in step with VoiceSettings and MultiRoleTtsManager. A
 * click on a tone cell runs switchTone, which stores the choice, then selectToneView, which moves
 * the highlight. A click on the switch either starts playback through fetchTone or submits a
 * speech task through applyTone. refreshView is the central redraw: it reads the shared usage
 * state (playing, subscribed, freeTrial) and ends in setMultiRoleMode. showMenu must run first
 * because it fills menuView, toneViews and the multi-role widgets, and refreshView returns early
 * until menuView exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.BookEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.PlayStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.TailOffsetListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.VoiceBookController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.util.List;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;


/**
 * Acts as click listener for every tone cell and the multi-role switch. applyTone registers the
 * singleton with MultiRoleTtsManager as a listener.
 */
public class ToneSelectMenu implements View.OnClickListener, TailOffsetListener {
    public ViewGroup toneSelectView;
    public ViewGroup multiRoleView;
    public View multiRoleContainer;
    public TextView tryListenText;
    public View menuView;
    /**
     * Eight tone cells filled by showMenu. Indices 0-3 are the first row and 4-7 the "_low"
     * variants of the same four speakers, so index % 4 gives the speaker and index > 3 means
     * VoiceSettings type true.
     */
    public View[] toneViews;
    public CheckBox multiRoleSwitch;
    public TextView subTitleText;
    public ImageView vipTagImage;
    public PlayStateListener voiceAnimView;
    /**
     * The highlighted cell; its child 1 is the selection mark that gets shown or hidden. It is set
     * to null while multi-role mode is on.
     */
    public ViewGroup currentToneGroup;
    /**
     * Set to true by resumeMultiRole when a refresh is scheduled for an enabled AI role.
     */
    public boolean needsRefresh = false;
    /** Set when the AI roles were switched on by themselves (TtsPageListener); the next play-status change applies them. */
    public boolean toneChanged = false;
    /** Whether the host's tone menu offers the multi-role (AI roles) option (its multi_role_view). */
    public boolean multiRoleEnabled = false;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built menu.
     */
    public static volatile ToneSelectMenu instance;
    /**
     * Callback handed to startVoicePlayback; fetchTone recreates it if it has been cleared.
     */
    public PlaybackEventListener playbackListener;
    public boolean menuReady = true;
    /**
     * Voice list behind the labels; getToneName needs at least four entries.
     */
    public List<ReaderBookInfo> toneItems;

    /**
     * Loads the voice configs only when they are not loaded yet, then reads the voice list that
     * getToneName depends on.
     */
    public ToneSelectMenu() {
        if (!VoiceSettings.configsLoaded) {
            AppContext.getContext();
            VoiceSettings.loadVoiceConfigs();
        }
        toneItems = VoicePlayManager.getVoiceList();
        playbackListener = new PlaybackEventListener(this, null);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the lock stops two threads from each building a menu.
     */
    public static ToneSelectMenu getInstance() {
        if (instance == null) {
            synchronized (ToneSelectMenu.class) {
                if (instance == null) {
                    instance = new ToneSelectMenu();
                }
            }
        }
        return instance;
    }

    /**
     * These static forwarders give other classes a way to reach the private-looking steps of a
     * given menu, for example the task posted by scheduleRefresh, which receives this menu.
     */
    public static void refreshViewOf(ToneSelectMenu menu) {
        menu.refreshView();
    }

    public static CheckBox getMultiRoleSwitch(ToneSelectMenu menu) {
        return menu.multiRoleSwitch;
    }

    public static void setAiRoleCheckedOf(ToneSelectMenu menu, boolean checked) {
        menu.setAiRoleChecked(checked);
    }

    public static void applyToneOf(ToneSelectMenu menu, int autoDelaySeconds, int speakerIndex) {
        menu.applyTone(autoDelaySeconds, speakerIndex);
    }

    /**
     * Returns "" for a negative index or when fewer than four voices are loaded. Indices 0-3 use
     * displayName of that item, and higher indices use displayNameOff of item index % 4; for
     * example index 6 gives toneItems.get(2).displayNameOff.
     */
    public final String getToneName(int index) {
        if (index < 0 || toneItems == null || toneItems.size() < 4) {
            return "";
        }
        return index < 4 ? toneItems.get(index).displayName : toneItems.get(index % 4).displayNameOff;
    }

    /**
     * Switches the UI between AI multi-role mode and a single tone. Turning it on refreshes the
     * playing flag, shows the container, sets the animation state (1 for dark theme, 0 for light),
     * checks the switch, hides the current cell's mark and drops the highlight.
     */
    public void setMultiRoleMode(boolean enabled) {
        if (enabled) {
            MultiRoleTtsManager.getInstance().getUsageState().playing = VoiceBookController.getInstance().isPlayingPage();
            multiRoleContainer.setVisibility(View.VISIBLE);
            voiceAnimView.setState(ReaderHelper.isDarkTheme() ? 1 : 0);
            multiRoleSwitch.setChecked(true);
            if (currentToneGroup != null && currentToneGroup.getChildAt(1) != null) {
                currentToneGroup.getChildAt(1).setVisibility(View.GONE);
            }
            currentToneGroup = null;
            ReaderMessenger.getInstance().updateToneText("AI多角色");
        } else {
            // The multi-role widgets are assigned only when the host view has a multi_role_view,
            // so they are touched only in that case.
            if (multiRoleEnabled) {
                voiceAnimView.resetState(ReaderHelper.isDarkTheme() ? 1 : 0);
                multiRoleContainer.setVisibility(View.GONE);
                multiRoleSwitch.setChecked(false);
            }
            // An unset speaker (-1) falls back to 0, and the second-row type adds 4; for example
            // speaker 2 with isType true gives index 6, labelled with displayNameOff of item 2.
            int speaker = VoiceSettings.getSpeaker();
            if (speaker == -1) {
                speaker = 0;
            }
            if (VoiceSettings.isType()) {
                speaker += 4;
            }
            ReaderMessenger.getInstance().updateToneText(getToneName(speaker));
            // Adopts the saved cell only when nothing is highlighted, so an existing selection is
            // kept; that cell's mark is then shown.
            if (currentToneGroup == null && toneViews[speaker] instanceof ViewGroup) {
                currentToneGroup = (ViewGroup) toneViews[speaker];
            }
            if (currentToneGroup != null && currentToneGroup.getChildAt(1) != null) {
                currentToneGroup.getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Splits seconds into minutes and seconds, for example 125 becomes 2 and 5, and passes whether
     * the theme is light. It does nothing before the multi-role view has been found.
     */
    public void setTimeText(int seconds) {
        if (subTitleText == null) {
            return;
        }
        String timeText = AppInfo2.formatTime(seconds / 60, seconds % 60, !ReaderHelper.isDarkTheme());
        subTitleText.setText(timeText);
    }

    @Override
    public void onOffsetChanged(int speaker) {
        MultiRoleTtsManager.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
        if (speaker == 102) {
            fetchTone(1, false);
        } else if (speaker == 103) {
            fetchTone(2, false);
        }
        refreshView();
    }

    @Override
    public void onOffsetRangeChanged(int startBookOffset, int endBookOffset) {
        setTimeText(endBookOffset);
    }

    @Override
    public void onClick(View v) {
        if (v == multiRoleSwitch) {
            BookEntry usageState = MultiRoleTtsManager.getInstance().getUsageState();
            usageState.playing = VoiceBookController.getInstance().isPlayingPage();
            // Non-subscribers cannot turn the switch on: it is unchecked again and nothing else
            // happens, not even the click-open flag.
            if (!usageState.subscribed) {
                multiRoleSwitch.setChecked(false);
                return;
            }
            // Switching off: reports the click, clears the AI flag, restores the type saved as the
            // multi-offline type when the switch was turned on, then redraws. The second row is
            // recoloured only if the highlighted cell is one of indices 4-7.
            if (MultiRoleTtsManager.getInstance().isAiCheckboxChecked()) {
                ReaderMessenger.getInstance().clickMultiRoles(String.valueOf(false));
                setAiRoleChecked(false);
                scheduleRefresh();
                MultiRoleTtsManager.getInstance().setHandSelectType(false);
                VoiceSettings.setType(VoiceSettings.isMutiOfflineType());
                refreshView();
                // Scans indices 4 and up for the highlighted cell; inSecondRow becomes true only
                // when it is found there.
                boolean inSecondRow = false;
                if (currentToneGroup != null) {
                    int i = 4;
                    while (true) {
                        if (i >= toneViews.length) {
                            break;
                        }
                        if (toneViews[i] != currentToneGroup) {
                            i++;
                        } else {
                            inSecondRow = true;
                            break;
                        }
                    }
                }
                updateToneColors(inSecondRow);
                ReaderSession.getInstance().triggerRefresh();
            } else {
                ReaderMessenger.getInstance().clickMultiRoles(String.valueOf(true));
                // Switching on depends on the resolved mode. 0 leaves the flag cleared; 1 to 100
                // start trial playback with that speaker; 101 and up enable the AI role locally.
                int speaker = MultiRoleTtsManager.getInstance().resolveSpeakMode(false);
                updateToneColors(false);
                if (speaker == 0) {
                    setAiRoleChecked(false);
                    refreshView();
                    ReaderSession.getInstance().triggerRefresh();
                } else if (speaker < 101) {
                    fetchTone(speaker, true);
                } else {
                    // The current type must be saved before setAiRoleChecked(true), because that
                    // call forces type false; the switch-off branch restores it through
                    // isMutiOfflineType.
                    VoiceSettings.setMutiOfflineType(VoiceSettings.isType());
                    MultiRoleTtsManager.getInstance().setHandSelectType(true);
                    setAiRoleChecked(true);
                    int handSelectType;
                    // Only 102 and 103 submit a speech task, using the remaining time for true and
                    // false respectively. Other codes of 101 and up just set the state and redraw.
                    if (speaker == 102) {
                        handSelectType = MultiRoleTtsManager.getInstance().getRemainingTime(true);
                        applyTone(handSelectType, speaker);
                    } else if (speaker == 103) {
                        handSelectType = MultiRoleTtsManager.getInstance().getRemainingTime(false);
                        applyTone(handSelectType, speaker);
                    }
                    refreshView();
                    ReaderSession.getInstance().triggerRefresh();
                }
            }
            // Recorded after either direction of a subscribed user's click.
            MultiRoleTtsManager.getInstance().saveBoolean("key_tts_isSwitchClickOpen", true);
        } else if (currentToneGroup != v) {
            // Finds the clicked cell's index, leaves AI mode if it is on, stores the tone, then
            // moves the highlight; the loop stops at the first match.
            for (int idx = 0; idx < toneViews.length; idx++) {
                View toneView = toneViews[idx];
                if (toneView instanceof ViewGroup) {
                    ViewGroup toneViewGroup = (ViewGroup) toneView;
                    if (v == toneView) {
                        if (MultiRoleTtsManager.getInstance().isAiCheckboxChecked()) {
                            setAiRoleChecked(false);
                            scheduleRefresh();
                        }
                        switchTone(idx);
                        selectToneView(idx, toneViewGroup);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Resolves a null cell from its index when that entry is a ViewGroup. It does nothing if the
     * cell is already highlighted.
     */
    public final void selectToneView(int idx, ViewGroup selected) {
        if (selected == null && idx >= 0 && idx < toneViews.length && (toneViews[idx] instanceof ViewGroup)) {
            selected = (ViewGroup) toneViews[idx];
        }
        if (selected != null && currentToneGroup != selected) {
            ViewGroup previous = currentToneGroup;
            // Cells after index 3 are second-row cells, which also get a background reset and
            // recolouring.
            boolean twoRow = idx > 3;
            currentToneGroup = selected;
            // The previous cell loses its mark, and its TextView children from child 4 on get
            // colour NC3. For a second-row selection they also get the unselected background for
            // the current theme.
            if (previous != null && previous.getChildAt(1) != null) {
                previous.getChildAt(1).setVisibility(View.GONE);
                for (int j = 4; j < previous.getChildCount(); j++) {
                    View child = previous.getChildAt(j);
                    if (child instanceof TextView) {
                        TextView childText = (TextView) child;
                        AppContext.getContext();
                        childText.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
                        if (twoRow) {
                            childText.setBackground(ReaderHelper.getNovelResDrawable(
                                    ReaderHelper.isDarkTheme() ? "novel_tts_tone_background_night_unselect" : "novel_tts_tone_background"));
                        }
                    }
                }
            }
            updateToneColors(twoRow);
            refreshView();
        }
    }

    /**
     * Notifies the session, clears the AI flag, then asks the host bridge to play with the given
     * speaker and trial flag. Without a bridge only the first two steps happen.
     */
    public void fetchTone(int speakerIndex, boolean isTrial) {
        ReaderSession.getInstance().notifyOpened();
        setAiRoleChecked(false);
        // Assumes ReaderHolder.presenter holds a ReaderPresenter; the cast fails otherwise.
        ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
        // The presenter's TTS reader is its session's host bridge (AdBridge.startVoicePlayback
        // takes the play type, the playback callback and the trial flag).
        AdBridge ttsReader = ReaderSession.getInstance(readerPresenter.mAppContext).readerCallback;
        if (ttsReader != null) {
            if (playbackListener == null) {
                playbackListener = new PlaybackEventListener(this, null);
            }
            ttsReader.startVoicePlayback(speakerIndex, playbackListener, isTrial);
        }
    }

    public final void applyTone(int autoDelaySeconds, int speakerIndex) {
        // Removal happens before the freeTrial check. When freeTrial is set, the menu is left
        // unregistered and no task is submitted.
        MultiRoleTtsManager.getInstance().removeListener(instance.getClass());
        boolean noAds = MultiRoleTtsManager.getInstance().getUsageState().freeTrial;
        if (noAds) {
            return;
        }
        MultiRoleTtsManager.getInstance().addListener(instance);
        MultiRoleTtsManager.getInstance().submitSpeechTask(autoDelaySeconds, speakerIndex);
    }

    /**
     * Stores a tone choice without touching the highlight; callers follow it with selectToneView.
     * For example index 5 becomes speaker "1" with menu index "1" and type true.
     */
    public final void switchTone(int selectedIdx) {
        String menuIndexStr;
        if (selectedIdx <= 3) {
            // Without a network (type 0) the host shows its no-network tip for TTS mode 1 before
            // a first-row tone is chosen. Second-row tones skip this.
            if (ImageUtils2.getNetworkType(AppContext.getContext()) == 0) {
                AdBridge adBridge = ReaderSession.of(AppContext.getContext()).readerCallback;
                if (adBridge != null) {
                    adBridge.showNoNetTip(1);
                }
            }
            VoiceSettings.setType(false);
            menuIndexStr = "0";
        } else {
            // Second-row choices reset hand selection and reduce the index to its speaker before
            // it is reported and saved.
            MultiRoleTtsManager.getInstance().resetHandSelectType();
            selectedIdx %= 4;
            VoiceSettings.setType(true);
            menuIndexStr = "1";
        }
        ReaderMessenger.getInstance().selectMultiRoles(menuIndexStr, String.valueOf(selectedIdx));
        MultiRoleTtsManager.getInstance().setHandSelectType(false);
        // The speaker is persisted as a string, while getSpeaker is read back as an int elsewhere.
        VoiceSettings.putConfigString("speaker", String.valueOf(selectedIdx));
        ReaderSession.getInstance().triggerRefresh();
    }

    /**
     * Reloads configs and the voice list when either is missing. If the menu exists and showTone
     * is true it only redraws; otherwise it builds a fresh view from the host bridge.
     */
    public void showMenu(boolean showTone) {
        if (!VoiceSettings.configsLoaded || toneItems == null) {
            AppContext.getContext();
            VoiceSettings.loadVoiceConfigs();
            toneItems = VoicePlayManager.getVoiceList();
        }
        if (menuView != null && showTone) {
            refreshView();
            return;
        }
        AdBridge adBridge = ReaderSession.of(AppContext.getContext()).readerCallback;
        if (adBridge != null) {
            menuView = adBridge.createView("GET_TONE_MENU_VIEW", null);
            // The host's view carries an inner view in its tag, and that inner view's tag is the
            // multi-role container; cells and widgets are found by tag.
            if (menuView.getTag() instanceof View) {
                View inner = (View) menuView.getTag();
                if (inner.getTag() instanceof ViewGroup) {
                    multiRoleContainer = (ViewGroup) inner.getTag();
                }
                toneSelectView = inner.findViewWithTag("tone_select_view");
                multiRoleView = inner.findViewWithTag("multi_role_view");
                multiRoleEnabled = multiRoleView != null;
                toneViews = new View[8];
                // The tag order fixes the index layout used everywhere: the first row at 0-3 and
                // the "_low" variants at 4-7 in the same speaker order.
                toneViews[0] = toneSelectView.findViewWithTag("rl_tone_high_male");
                toneViews[1] = toneSelectView.findViewWithTag("rl_tone_high_female");
                toneViews[2] = toneSelectView.findViewWithTag("rl_tone_normal_male");
                toneViews[3] = toneSelectView.findViewWithTag("rl_tone_normal_female");
                toneViews[4] = toneSelectView.findViewWithTag("rl_tone_high_male_low");
                toneViews[5] = toneSelectView.findViewWithTag("rl_tone_high_female_low");
                toneViews[6] = toneSelectView.findViewWithTag("rl_tone_normal_male_low");
                toneViews[7] = toneSelectView.findViewWithTag("rl_tone_normal_female_low");
                // Each cell gets this menu as its click listener, and every TextView in a
                // RelativeLayout cell is labelled with getToneName of the cell's index.
                for (int i = 0; i < toneViews.length; i++) {
                    View toneView = toneViews[i];
                    toneView.setOnClickListener(this);
                    if (toneView instanceof RelativeLayout) {
                        RelativeLayout toneLayout = (RelativeLayout) toneView;
                        for (int j = 0; j < toneLayout.getChildCount(); j++) {
                            View child = toneLayout.getChildAt(j);
                            if (child instanceof TextView) {
                                ((TextView) child).setText(getToneName(i));
                            }
                        }
                    }
                }
                // Widgets for the multi-role feature are looked up only when the host provides its
                // view; the switch then routes its clicks to onClick.
                if (multiRoleView != null) {
                    multiRoleView.findViewWithTag("layoutMRTRoot");
                    multiRoleView.findViewWithTag("viewLine");
                    TextView titleText = multiRoleView.findViewWithTag("textTitle");
                    voiceAnimView = multiRoleView.findViewWithTag("image_voice_anim");
                    multiRoleSwitch = multiRoleView.findViewWithTag("checkbox_muti_role_switch");
                    subTitleText = multiRoleView.findViewWithTag("text_sub_title");
                    vipTagImage = multiRoleView.findViewWithTag("image_user_vip_tag");
                    tryListenText = multiRoleView.findViewWithTag("text_try_listen");
                    multiRoleSwitch.setOnClickListener(this);
                }
            }
        }
        // Highlights the saved tone: an unset speaker becomes 0, and speaker 3 with second-row
        // type becomes 7.
        int toneIdx = Math.max(VoiceSettings.getSpeaker(), 0);
        selectToneView(VoiceSettings.isType() ? toneIdx % 4 + 4 : toneIdx, null);
    }

    /**
     * Returns early until showMenu has built the view. Without the multi-role option it only
     * restores single-tone mode.
     */
    public final void refreshView() {
        if (menuView == null) {
            return;
        }
        if (!multiRoleEnabled) {
            setMultiRoleMode(false);
            return;
        }
        BookEntry bookSubscriptionInfo = MultiRoleTtsManager.getInstance().getUsageState();
        bookSubscriptionInfo.playing = VoiceBookController.getInstance().isPlayingPage();
        // When nothing is playing, the multi-role UI is hidden and the method falls through to
        // single-tone mode.
        if (!bookSubscriptionInfo.playing) {
            multiRoleView.setVisibility(View.GONE);
            multiRoleContainer.setVisibility(View.GONE);
        } else {
            multiRoleView.setVisibility(View.VISIBLE);
            multiRoleContainer.setVisibility(View.VISIBLE);
            // Non-members see the switch unchecked and the membership subtitle.
            if (!bookSubscriptionInfo.subscribed) {
                multiRoleSwitch.setChecked(false);
                setMultiRoleMode(false);
                subTitleText.setText("智能识别小说角色，会员专享特权");
                return;
            }
            multiRoleSwitch.setChecked(true);
            // The free-trial path hides the try-listen text, selects the VIP tag, shows the
            // remaining count and follows the persisted AI flag.
            if (bookSubscriptionInfo.freeTrial) {
                tryListenText.setVisibility(View.GONE);
                vipTagImage.setSelected(true);
                scheduleRefresh();
                subTitleText.setText(TextHelper.createBuilder("会员专享AI多角色朗读特权，还剩下").append(
                        bookSubscriptionInfo.remainingCount).toString());
                if (MultiRoleTtsManager.getInstance().isAiCheckboxChecked()) {
                    setMultiRoleMode(true);
                } else {
                    setMultiRoleMode(false);
                }
                return;
            }
            vipTagImage.setSelected(false);
            tryListenText.setVisibility(View.VISIBLE);
            // Only modes 1, 102 and 103 can keep multi-role mode on, and only while the AI flag is
            // set. Any other mode hides try-listen, unchecks the switch and ends in single-tone
            // mode.
            int pendingModel = MultiRoleTtsManager.getInstance().resolveSpeakMode(false);
            if (pendingModel == 102 || pendingModel == 1 || pendingModel == 103) {
                if (MultiRoleTtsManager.getInstance().isAiCheckboxChecked()) {
                    setMultiRoleMode(true);
                    // selectType is shown as remaining seconds. If it is not positive, 102 and 103
                    // fetch a remaining time instead, while mode 1 keeps the value as is.
                    int remainingSeconds = MultiRoleTtsManager.getInstance().selectType;
                    if (remainingSeconds <= 0) {
                        if (pendingModel == 102) {
                            remainingSeconds = MultiRoleTtsManager.getInstance().getRemainingTime(true);
                        } else if (pendingModel == 103) {
                            remainingSeconds = MultiRoleTtsManager.getInstance().getRemainingTime(false);
                        }
                    }
                    setTimeText(remainingSeconds);
                    return;
                }
                // With the AI flag off, the persisted flag is cleared and the subtitle reset
                // before the fall-through to single-tone mode.
                MultiRoleTtsManager.getInstance().saveBoolean("key_tts_ai_checkbox_checked", false);
                subTitleText.setText("智能识别小说角色，会员专享特权");
            } else {
                tryListenText.setVisibility(View.INVISIBLE);
                multiRoleSwitch.setChecked(false);
                setMultiRoleMode(false);
                subTitleText.setText("智能识别小说角色，会员专享特权");
                return;
            }
        }
        setMultiRoleMode(false);
    }

    /**
     * Sets the in-memory flag and persists it. Turning it on forces first-row type; turning it off
     * leaves the type as it is.
     */
    public final void setAiRoleChecked(boolean checked) {
        MultiRoleTtsManager.getInstance().aiRoleEnabled = checked;
        if (checked) {
            VoiceSettings.setType(false);
        }
        MultiRoleTtsManager.getInstance().saveBoolean("key_tts_ai_checkbox_checked", checked);
    }

    public final void scheduleRefresh() {
        // Posts the refresh task with zero delay through ThreadUtils2 instead of running it
        // inline.
        ThreadUtils2.postDelayed2(new SpeedMenuInitTask(this), 0L);
    }

    /**
     * Acts only when the AI role is enabled in memory.
     */
    public void resumeMultiRole() {
        if (MultiRoleTtsManager.getInstance().aiRoleEnabled) {
            scheduleRefresh();
            needsRefresh = true;
        }
    }

    public String getCurrentToneName() {
        // Shows the multi-role label only while a page plays, the AI flag is set and the network
        // is connected. Otherwise it uses the same speaker-to-index mapping as setMultiRoleMode.
        if (!VoiceBookController.getInstance().isPlayingPage() || !MultiRoleTtsManager.getInstance().isAiCheckboxChecked() || !NovelUtils.isNetworkConnected(AppContext.getContext())) {
            int speaker = VoiceSettings.getSpeaker();
            if (speaker == -1) {
                speaker = 0;
            }
            if (VoiceSettings.isType()) {
                speaker += 4;
            }
            return getToneName(speaker);
        }
        return "AI多角色";
    }

    public void applyPreference(String prefValue) {
        // parseBoolean yields true only for "true" in any case. For example speaker 2 with "true"
        // becomes index 6, and an unset speaker becomes 0 or 4.
        boolean highQuality = Boolean.parseBoolean(prefValue);
        int prefSpeaker = Math.max(0, VoiceSettings.getSpeaker()) % 4;
        if (highQuality) {
            prefSpeaker += 4;
        }
        switchTone(prefSpeaker);
        // The bounds and type check guards only the highlight; switchTone has already stored the
        // choice.
        if (prefSpeaker < toneViews.length && (toneViews[prefSpeaker] instanceof ViewGroup)) {
            ViewGroup target = (ViewGroup) toneViews[prefSpeaker];
            if (MultiRoleTtsManager.getInstance().isAiCheckboxChecked()) {
                setAiRoleChecked(false);
                scheduleRefresh();
            }
            selectToneView(prefSpeaker, target);
        }
    }

    /**
     * Resets every second-row label to colour NC3, normal style (0) and the unselected background.
     * Callers pass whether the highlighted cell is in the second row, or false.
     */
    public final void updateToneColors(boolean multiRoleChecked) {
        // indices 4..7 hold the "_low" tone variants
        for (int idx = 4; idx < toneViews.length; idx++) {
            View toneView = toneViews[idx];
            if (toneView instanceof RelativeLayout) {
                RelativeLayout toneLayout = (RelativeLayout) toneView;
                for (int j = 0; j < toneLayout.getChildCount(); j++) {
                    View child = toneLayout.getChildAt(j);
                    if (child instanceof TextView) {
                        TextView childText = (TextView) child;
                        AppContext.getContext();
                        childText.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
                        childText.setTypeface(Typeface.defaultFromStyle(0));
                        childText.setBackground(ReaderHelper.getNovelResDrawable(
                                ReaderHelper.isDarkTheme() ? "novel_tts_tone_background_night_unselect" : "novel_tts_tone_background"));
                    }
                }
            }
        }
        // When the flag is set and the highlighted cell is a RelativeLayout, its labels get colour
        // NC1, bold style (1) and, in dark theme, the selected background.
        if (multiRoleChecked && currentToneGroup != null && (currentToneGroup instanceof RelativeLayout)) {
            for (int i = 0; i < currentToneGroup.getChildCount(); i++) {
                View child = currentToneGroup.getChildAt(i);
                if (child instanceof TextView) {
                    TextView childText = (TextView) child;
                    AppContext.getContext();
                    childText.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
                    childText.setTypeface(Typeface.defaultFromStyle(1));
                    childText.setBackground(ReaderHelper.getNovelResDrawable(
                            ReaderHelper.isDarkTheme() ? "novel_tts_tone_background_night_select" : "novel_tts_tone_background"));
                }
            }
        }
    }
}
