/*
 * Runs a full-screen listening panel for a novel read aloud by text-to-speech, and hands every
 * decision to a ReaderTtsListener presenter that handleIntent creates for each incoming intent.
 * The presenter gets this activity as its PageView and pushes titles, images, progress, play state
 * and button states back through the setters here, while lifecycle events go to presenter and taps
 * go to cachedPresenter. In onCreate the order matters: the layout and views come first, then the
 * theme, then the presenter and intent, then the drag wrapper, which needs the containers found
 * earlier. The play container is reparented into a DragViewLayout. Dragging it tints the root and
 * status bar and toggles ReaderManager's isPrepared flag, and releasing it either animates the
 * panel out or finishes at once.
 */
package com.baidu.searchbox.novel.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.baidu.searchbox.novel.reader.tts.view.DragViewLayout;
import com.baidu.searchbox.novel.reader.tts.view.GlobalTtsReadCurrentPositionView;
import com.baidu.searchbox.novel.reader.tts.view.ScrollDragView;
import com.baidu.searchbox.novel.reader.tts.view.SeekBarTipView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.bytedance.sdk.commonsdk.biz.proguard.widget.DefaultTabIndicator;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.PageView;
import com.bytedance.sdk.commonsdk.biz.proguard.task6.ReaderTtsController;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.HitRectTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.SlideOutAnimatorListener;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.VoicePlayerLayoutListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.player.TtsPlayerHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.safe.SafeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.ShelfQueryCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.ReaderTtsListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import novel.reader.core.model.BookInfo;
import novelreader.core.sdk.module.player.state.PlayState;

public class NovelVoicePlayerActivity extends DefaultTabIndicator implements PageView, View.OnClickListener {

    /**
     * Extent in dp passed as expandDp to setupHitRectTouch for the seek bar; it is converted to
     * pixels and handed to HitRectTouchListener as its left value.
     */
    private static final int HIT_RECT_SIZE_DP = 15;
    /**
     * Extent in dp passed as bottomDp to setupHitRectTouch; converted to pixels and given to
     * HitRectTouchListener as its bottom value.
     */
    private static final int SEEK_BAR_OUTSIDE_TOUCH = 5;

    /**
     * Used by the drag listener when the drag offset is exactly 0. It has the same body as
     * applyOpenDragState: both clear the status bar back to transparent through updateDragLayout.
     */
    public static void applyDefaultDragState(
            NovelVoicePlayerActivity activity) {
        activity.updateDragLayout();
    }

    /**
     * Returns backLayout, which stays null until initViews has run.
     */
    public static LinearLayout getBackLayout(
            NovelVoicePlayerActivity activity) {
        return activity.backLayout;
    }

    /**
     * Used by the anonymous drag listener to recolor the root while the panel moves; null until
     * initViews has run.
     */
    public static FrameLayout getRootContainer(
            NovelVoicePlayerActivity activity) {
        return activity.rootContainer;
    }

    /**
     * Despite its name, this only forwards a color to applyBarColor. The drag listener passes GC11
     * while the panel is pulled below its rest position.
     */
    public static void setOrientation(NovelVoicePlayerActivity activity, int color) {
        activity.applyBarColor(color);
    }

    /**
     * Used by the drag listener for negative offsets. It has the same effect as
     * applyDefaultDragState.
     */
    public static void applyOpenDragState(NovelVoicePlayerActivity activity) {
        activity.updateDragLayout();
    }

    /**
     * Presenter that gets the lifecycle calls: onStart in onCreate, the shelf query in onResume,
     * onClose in onPause and onViewDetached in onDestroy. Each handleIntent replaces it, and every
     * use casts it to ReaderTtsListener.
     */
    public Marker2 presenter;
    /**
     * Target of every click routed in onClick. handleIntent points it at the same object as
     * presenter, but setTemplate can later change it alone, so the two can differ.
     */
    public Marker2 cachedPresenter;
    /**
     * The view fields below are filled by initViews through findView and stay null if an id is not
     * in the layout. Most PageView setters check for null, but setBackEnabled, onResume's timer
     * update and initViews' backLayout listener assume their views exist.
     */
    public NovelSelectorImageButton backButton;
    public LinearLayout backLayout;
    public TextView bookNameText;
    public TextView timbreText;
    public TextView bookCityText;
    public TextView chapterNameText;
    public TextView textContentView;
    public NovelContainerImageView bookCoverView;
    public TextView timerText;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public RelativeLayout speedLayout;
    public TextView speedText;
    public RelativeLayout catalogLayout;
    public RelativeLayout seekBarContainer;
    public SeekBarTipView seekBarTipView;
    public TextView catalogText;
    public GlobalTtsReadCurrentPositionView currentPositionView;
    public RelativeLayout timbreLayout;
    public RelativeLayout openVipLayout;
    public TextView openVipText;
    public TextView openVipInfoText;
    public RelativeLayout bookshelfLayout;
    public TextView bookshelfText;
    public NovelSelectorImageButton timbreButton;
    public NovelSelectorImageButton speedButton;
    public NovelSelectorImageButton bookshelfButton;
    public NovelSelectorImageButton catalogButton;
    public NovelSelectorImageButton previousButton;
    public LottieAnimationView playView;
    public NovelSelectorImageButton nextButton;
    public NovelSelectorImageButton bookCityButton;
    public NovelSelectorImageButton timerButton;
    public BlurSimpleDraweeView backgroundView;
    public FrameLayout rootContainer;
    public DragViewLayout dragViewLayout;
    public RelativeLayout playContainer;
    public SeekBar seekBar;
    /**
     * Cleared in onCreate before the views are found; nothing else in this class reads or sets it.
     */
    public boolean resumeHandled;

    /**
     * Switches the window to draw its own system bar background with a transparent status bar and
     * content laid out behind it. In day mode the light-status-bar flag gives dark icons on the
     * light page; in night mode that flag is left off and the layout-stable flag is used instead.
     */
    private void init() {
        setTranslucent(false);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (NightModeHelper.isNightMode()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The status bar takes the color (the dimmed color while the panel is dragged down). */
    public void applyBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * The panel is back at or above its rest position: the status bar is transparent again, as
     * init sets it.
     */
    public void updateDragLayout() {
        applyBarColor(Color.TRANSPARENT);
    }

    /**
     * Transitions are saved before super.onCreate, and everything after the readiness check
     * depends on order. Views must exist before applyTheme, because its null checks would
     * otherwise skip every view. They must also exist before handleIntent, whose presenter talks
     * back through the PageView setters. setupDragLayout needs rootContainer and playContainer
     * from initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTransitions();
        super.onCreate(savedInstanceState);
        // Before the app is ready the activity finishes before any view or presenter exists.
        // onDestroy repeats the same check so it never touches state that was never set up.
        if (!isAppReady()) {
            finish();
            return;
        }
        // The layout is set before the window flags in init, and before initViews looks up ids in
        // it.
        initContentView();
        init();
        resumeHandled = false;
        initViews();
        applyTheme();
        // Creates the presenter and feeds it the launch intent. Both presenter fields and
        // ReaderManager's player reference are set here.
        handleIntent(getIntent());
        // Sends a message with no payload through the ReaderMessenger singleton once the presenter
        // exists.
        ReaderMessenger.getInstance().sendMessage("READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST", null);
        // Runs after initViews, because it moves playContainer out of rootContainer into a new
        // DragViewLayout.
        setupDragLayout();
        // presenter was just set by handleIntent; the null check only guards the cast and call.
        Marker2 basePresenter = presenter;
        if (basePresenter != null) {
            ((ReaderTtsListener) basePresenter).onStart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a reward video (the multi-role trial's): the state it ended in answers the
        // waiting reward callback.
        NovelUtility.checkVideoRewardState(this);
        // This is the same flag the drag listener sets to true while the panel is pulled down, so
        // every resume starts from the undragged value.
        ReaderManager.getInstance().isPrepared = false;
        String playNoticeHint = CountdownManager.countdownText;
        // The countdown label is refreshed only when CountdownManager holds non-empty text.
        // Otherwise timerText keeps what it showed before.
        if (!TextUtils.isEmpty(playNoticeHint)) {
            timerText.setText(playNoticeHint);
        }
        Marker2 basePresenter = presenter;
        if (basePresenter != null) {
            ReaderTtsListener ttsPresenter = (ReaderTtsListener) basePresenter;
            PageView host = ttsPresenter.mPageView;
            // The shelf lookup runs only when the presenter has a page view whose activity is not
            // finishing, and only for a positive book id. A parsed id of 0 or less, for example 0,
            // skips the query. The ShelfQueryCallback receives the presenter itself.
            if (host != null && !SafeUtils.isActivityFinishing(host.getActivity())) {
                long bookId = SafeUtils.parseLong(ReaderManager.getInstance().getCurrentBookId());
                if (bookId > 0L) {
                    ShelfManager.getInstance().queryInShelf(bookId, new ShelfQueryCallback(ttsPresenter));
                }
            }
            // Runs on every resume that has a presenter, whether or not the shelf query was made.
            ReaderVoiceController.getInstance().setShowing(false);
        }
    }

    @Override
    public void onDestroy() {
        // The view is detached after the base class has torn down, and only once the app is ready.
        super.onDestroy();
        if (isAppReady()) {
            Marker2 basePresenter = presenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onViewDetached(this);
            }
        }
    }

    /**
     * The activity's stored intent is replaced only when the new one carries a BookInfo under
     * "book_info". handleIntent still runs for any new intent, so a fresh presenter is built even
     * when no book came with it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BookInfo book = (BookInfo) intent.getSerializableExtra("book_info");
        if (book != null) {
            setIntent(intent);
        }
        handleIntent(intent);
    }

    /**
     * Every pause, including one caused by opening another screen from this panel, calls the
     * presenter's onClose.
     */
    @Override
    public void onPause() {
        super.onPause();
        Marker2 basePresenter = presenter;
        if (basePresenter != null) {
            ((ReaderTtsListener) basePresenter).onClose();
        }
    }

    /**
     * PageView callback. Despite its name, the string is used as the image URI for the blurred
     * background. Nothing happens before initViews has found that view.
     */
    @Override
    public void appendText(String url) {
        if (backgroundView != null) {
            backgroundView.setBlurURI(url);
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * PageView callback. The title string goes into totalTimeText, the label at the end of the
     * seek bar.
     */
    @Override
    public void setTitle(String title) {
        if (totalTimeText != null) {
            totalTimeText.setText(title);
        }
    }

    /**
     * PageView callback. The url string is shown as the chapter name text.
     */
    @Override
    public void setUrl(String url) {
        if (chapterNameText != null) {
            chapterNameText.setText(url);
        }
    }

    /**
     * PageView callback. The subtitle string is shown as the book name.
     */
    @Override
    public void setSubtitle(String subtitle) {
        if (bookNameText != null) {
            bookNameText.setText(subtitle);
        }
    }

    /**
     * PageView callback. The hint string becomes the timbre label.
     */
    @Override
    public void setHint(String hint) {

        if (timbreText != null) {
            timbreText.setText(hint);
        }
    }

    /**
     * PageView callback. desc is loaded as the book cover image URL.
     */
    @Override
    public void setDescription(String desc) {

        if (bookCoverView != null) {
            bookCoverView.setImageUrl(desc);
        }
    }

    /**
     * Picks the VIP info line from status and open: 0, 1, and any other value each have their own
     * pair of texts, and status 1 and the other values share the text used when open is true. For
     * example, status 2 with open false shows the third closed-state text and keeps the open-VIP
     * button visible. open true hides that button. Both views must be present or nothing changes.
     */
    @Override
    public void setStatus(int status, boolean open) {
        if (openVipInfoText != null && openVipText != null) {
            if (status == 0) {
                openVipInfoText.setText(open ? "您可专享VIP多角色朗读功能" : "VIP多角色朗读，听书更生动");
            } else if (1 == status) {
                openVipInfoText.setText(open ? "VIP免广告畅听特权生效中" : "VIP免广告畅听全本");
            } else {
                openVipInfoText.setText(open ? "VIP免广告畅听特权生效中" : "VIP预计每月可省￥107.68");
            }
            openVipText.setVisibility(open ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The tip moves only when start is positive and end is below it. For example, end 30 and start
     * 100 calls updateTipPosition(30, 100) and sets the text. end equal to start, or start 0,
     * leaves the tip unchanged.
     */
    @Override
    public void showResult(int end, int start, String text) {
        if (seekBarTipView != null && start > 0) {
            if (end < start) {
                seekBarTipView.updateTipPosition(end, start);
                seekBarTipView.setTipText(text);
            }
        }

    }

    /**
     * Only views found with the click flag in initViews reach here. When
     * CommonUtils.isRapidClick(1000L) reports true the tap is dropped before any branch runs.
     * Apart from back, which finishes directly, each branch forwards to cachedPresenter and does
     * nothing while it is null. The layouts and their buttons, and the VIP text and layout, map to
     * the same calls.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.isRapidClick(1000L)) {
            return;
        }
        if (view == backButton) {
            finish();
        } else if (view == textContentView) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).closeTtsMenu();
            }
        } else if (view == catalogLayout || view == catalogButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).showCatalog();
            }
        } else if (view == timbreLayout || view == timbreButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onToneMenuShow();
            }
        } else if (view == speedLayout || view == speedButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).showSpeedMenu();
            }
        } else if (view == bookshelfLayout || view == bookshelfButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onAddToShelfClick();
            }
        } else if (view == playView) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onPlayStateChanged();
            }
        } else if (view == previousButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onPrevChapterClick();
            }
        } else if (view == nextButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onNextChapter();
            }
        } else if (view == bookCityButton) {
            // The book city button calls the presenter's onReaderDestroy.
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onReaderDestroy();
            }
        } else if (view == timerButton) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).showCountdownMenu();
            }
        } else if (view == openVipText || view == openVipLayout) {
            // Both VIP views call onReaderCreate on the presenter.
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onReaderCreate();
            }
        } else if (view == currentPositionView) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).syncProgress();
                // The position view hides only after syncProgress has been called, so with no
                // presenter it stays visible.
                currentPositionView.hide();
            }
        } else if (view == chapterNameText) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onRefreshTitle();
            }
        } else if (view == bookNameText) {
            // The book name and the cover both trigger the same onPageChanged call.
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onPageChanged();
            }
        } else if (view == bookCoverView) {
            Marker2 basePresenter = cachedPresenter;
            if (basePresenter != null) {
                ((ReaderTtsListener) basePresenter).onPageChanged();
            }
        }
    }


    /**
     * Every swipe-mode change re-runs applyTheme. That also resets the play, previous, next and
     * bookshelf icons to their default drawables, overwriting what setTipData, setCancelable,
     * setProgressVisible and setBackEnabled last showed.
     */
    @Override
    public void onSwipeStateChanged(boolean swipeMode) {
        super.onSwipeStateChanged(swipeMode);
        applyTheme();
    }

    /**
     * Maps a play state to the play button. PAUSE, STOP and STOP_WITH_CHAPTER_END show the play
     * icon. PLAYING shows the pause icon. REFRESHING shows the loading drawable with a linear
     * loading animation. PAUSE_PLAYING first calls TtsPlayerHelper.onPausePlaying and then shows
     * the play icon. Any other state only clears the animation.
     */
    @Override
    public void setTipData(PlayState state) {
        if (playView == null) {
            return;
        }
        // Clearing first stops a loading animation left from an earlier REFRESHING state whenever
        // the state changes.
        playView.clearAnimation();
        if (state != PlayState.PAUSE && state != PlayState.STOP && state != PlayState.STOP_WITH_CHAPTER_END) {
            if (state == PlayState.PLAYING) {
                playView.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_pause_icon));
                return;
            }
            if (state == PlayState.REFRESHING) {
                playView.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_play_loading));
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.novel_voice_play_loading);
                animation.setInterpolator(new LinearInterpolator());
                playView.startAnimation(animation);
                return;
            }
            // States other than PAUSE_PLAYING that reach this point leave the current drawable as
            // it is.
            if (state != PlayState.PAUSE_PLAYING) {
                return;
            }
            TtsPlayerHelper.getInstance().onPausePlaying();
        }
        playView.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_play_icon));
    }

    /**
     * Picks one of four Lottie assets: PLAYING uses the play-to-pause file, any other state uses
     * the pause-to-play file, and each has a night variant chosen by NightModeHelper. A running
     * view animation is cleared before the asset is loaded.
     */
    @Override
    public void setCallback(PlayState tipData) {
        String json = tipData == PlayState.PLAYING ? (NightModeHelper.isNightMode() ? "lottie/voice/play_to_pause_night.json" : "lottie/voice/play_to_pause.json")
                : (NightModeHelper.isNightMode() ? "lottie/voice/pause_to_play_night.json" : "lottie/voice/pause_to_play.json");
        if (playView != null) {
            playView.clearAnimation();
            NovelUtils.loadLottie(playView, json, null, 1f, 0,
                    0, null);
        }

    }

    /**
     * Enables or disables the previous-chapter button, swapping the icon and clickability together
     * so a disabled button ignores taps.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        if (previousButton != null) {
            previousButton.setImageDrawable(NovelAdUtils.getResDrawable(cancelable ? R.drawable.novel_voice_previous_icon : R.drawable.novel_voice_previous_disablse_icon));
            previousButton.setClickable(cancelable);
        }
    }

    /**
     * The count becomes the seek bar's maximum. setStyle progress values are measured against it.
     */
    @Override
    public void setCount(int count) {

        if (seekBar != null) {
            seekBar.setMax(count);
        }
    }

    /**
     * Sets the seek bar position to style and always resets the secondary progress to 0.
     */
    @Override
    public void setStyle(int style) {

        if (seekBar != null) {
            seekBar.setProgress(style);
            seekBar.setSecondaryProgress(0);
        }
    }

    /**
     * The text goes into currentTimeText, the label at the start of the seek bar.
     */
    @Override
    public void setButtonText(String text) {
        if (currentTimeText != null) {
            currentTimeText.setText(text);
        }
    }

    /**
     * Enables or disables the next-chapter button the same way setCancelable does for the previous
     * one.
     */
    @Override
    public void setProgressVisible(boolean visible) {

        if (nextButton != null) {
            nextButton.setImageDrawable(NovelAdUtils.getResDrawable(visible ? R.drawable.novel_voice_next_icon : R.drawable.novel_voice_next_disablse_icon));
            nextButton.setClickable(visible);
        }
    }

    /**
     * true shows the go-to-bookshelf icon and label, false shows the add-to-bookshelf pair. There
     * are no null checks, so it must only be called after initViews has found bookshelfButton and
     * bookshelfText.
     */
    @Override
    public void setBackEnabled(boolean enabled) {
        if (enabled) {
            bookshelfButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_go_bookshelf_icon));
            bookshelfText.setText("去书架");
        } else {
            bookshelfButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_bookshelf_icon));
            bookshelfText.setText("加入书架");

        }
    }

    /**
     * onResume checks the activity returned here through the presenter's mPageView before it
     * queries the shelf.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(String msg) {
        if (timerText != null) {
            timerText.setText(msg);
        }
    }

    /**
     * The message becomes the position view's sub text, and the view is asked to show itself after
     * a delay of 1000.
     */
    @Override
    public void showToast(String msg) {
        if (currentPositionView != null) {
            currentPositionView.setSubText(msg);
            currentPositionView.showAfterDelay(1000, true);
        }
    }

    /**
     * Only cachedPresenter changes, so the clicks go to the new presenter while the lifecycle
     * calls still go to presenter.
     */
    @Override
    public void setTemplate(Marker2 basePresenter) {
        cachedPresenter = basePresenter;
    }

    /**
     * Colors and drawables are resolved through NovelAdUtils on each call, so calling again after
     * a theme change uses the current resources. In night mode the book name uses a fixed
     * 0xFF666666 instead of NC198. The VIP layout background is loaded by resource name, with a
     * night-suffixed name in night mode, and its padding is then set to zero.
     */
    public final void applyTheme() {
        if (backButton != null) {
            backButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_back_icon));
        }
        if (chapterNameText != null) {
            chapterNameText.setTextColor(NovelAdUtils.getResColor(R.color.NC70));
        }
        if (bookNameText != null) {
            bookNameText.setTextColor(NightModeHelper.isNightMode() ? 0xFF666666 : NovelAdUtils.getResColor(R.color.NC198));
        }
        if (textContentView != null) {
            textContentView.setTextColor(NovelAdUtils.getResColor(R.color.NC70));
            textContentView.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_voice_button_bg));
        }
        if (catalogButton != null) {
            catalogButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_catalog_icon));
        }
        if (timbreButton != null) {
            timbreButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_timbre_icon));
        }
        if (speedButton != null) {
            speedButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_speed_icon));
        }
        if (bookshelfButton != null) {
            bookshelfButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_bookshelf_icon));
        }
        if (catalogText != null) {
            catalogText.setTextColor(NovelAdUtils.getResColor(R.color.NC198));
        }
        if (timbreText != null) {
            timbreText.setTextColor(NovelAdUtils.getResColor(R.color.NC198));
        }
        if (speedText != null) {
            speedText.setTextColor(NovelAdUtils.getResColor(R.color.NC198));
        }
        if (bookshelfText != null) {
            bookshelfText.setTextColor(NovelAdUtils.getResColor(R.color.NC198));
        }
        if (currentTimeText != null) {
            currentTimeText.setTextColor(NovelAdUtils.getResColor(R.color.NC219));
        }
        if (totalTimeText != null) {
            totalTimeText.setTextColor(NovelAdUtils.getResColor(R.color.NC219));

        }
        if (seekBar != null) {
            seekBar.setProgressDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_seekbar_progress));
            seekBar.setThumb(NovelAdUtils.getResDrawable(R.drawable.novel_voice_seekbar_thumb));
        }
        if (playView != null) {
            playView.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_pause_icon));
        }
        if (previousButton != null) {
            previousButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_previous_icon));
        }
        if (nextButton != null) {
            nextButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_next_icon));
        }
        if (bookCityButton != null) {
            bookCityButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_book_city_icon));
        }
        if (bookCityText != null) {
            bookCityText.setTextColor(NovelAdUtils.getResColor(R.color.NC219));
        }
        if (timerButton != null) {
            timerButton.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_timer_icon));
        }
        if (timerText != null) {
            timerText.setTextColor(NovelAdUtils.getResColor(R.color.NC219));
        }
        if (openVipText != null) {
            openVipText.setTextColor(NovelAdUtils.getResColor(R.color.NC207));
            openVipText.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_voice_bt_vip_bg));
        }
        if (openVipLayout != null) {
            BackgroundLoader backgroundLoader = new BackgroundLoader();
            if (NightModeHelper.isNightMode()) {
                backgroundLoader.loadDialogBackground(this, this.getResources(), openVipLayout, "novel_voice_open_vip_bg_night");
            } else {
                backgroundLoader.loadDialogBackground(this, this.getResources(), openVipLayout, "novel_voice_open_vip_bg");
            }
            openVipLayout.setPadding(0, 0, 0, 0);
        }
        if (openVipInfoText != null) {
            openVipInfoText.setTextColor(NovelAdUtils.getResColor(R.color.NC207));
        }
    }

    public final void initContentView() {
        setContentView(R.layout.activity_novel_voice_player);
    }

    /**
     * The boolean passed to findView decides whether the view routes taps to onClick.
     * seekBarContainer and backLayout are used without null checks, so the layout must contain
     * both.
     */
    public final void initViews() {
        backgroundView = findView(R.id.novel_voice_bdv_root_bg, false);
        backButton = findView(R.id.novel_voice_iv_back, true);
        backLayout = findView(R.id.novel_voice_ll_back, false);
        chapterNameText = findView(R.id.novel_voice_tv_chapter_name, true);
        bookNameText = findView(R.id.novel_voice_tv_book_name, true);
        bookCoverView = findView(R.id.novel_voice_sdv_book, true);
        textContentView = findView(R.id.novel_voice_tv_text_content, true);
        catalogButton = findView(R.id.novel_voice_sib_catalog, true);
        catalogLayout = findView(R.id.novel_voice_rl_catalog, true);
        timbreButton = findView(R.id.novel_voice_sib_timbre, true);
        timbreLayout = findView(R.id.novel_voice_rl_timbre, true);
        speedButton = findView(R.id.novel_voice_sib_speed, true);
        speedLayout = findView(R.id.novel_voice_rl_speed, true);
        bookshelfButton = findView(R.id.novel_voice_sib_bookshelf, true);
        bookshelfLayout = findView(R.id.novel_voice_rl_bookshelf, true);
        catalogText = findView(R.id.novel_voice_tv_catalog, false);
        timbreText = findView(R.id.novel_voice_tv_timbre, false);
        speedText = findView(R.id.novel_voice_tv_speed, false);
        bookshelfText = findView(R.id.novel_voice_tv_bookshelf, false);
        seekBarContainer = findView(R.id.novel_voice_rl_seekbar_container, false);
        currentTimeText = findView(R.id.novel_voice_tv_current_time, false);
        totalTimeText = findView(R.id.novel_voice_tv_total_time, false);
        seekBar = findView(R.id.novel_voice_sb_seekbar, false);
        seekBarTipView = findView(R.id.novel_voice_sbtv_tip, false);
        // The touch listener goes on seekBarContainer and is built with the seek bar as its target
        // and the two pixel extents.
        setupHitRectTouch(seekBarContainer, seekBar, HIT_RECT_SIZE_DP, SEEK_BAR_OUTSIDE_TOUCH);
        if (seekBar != null) {
            // Seek bar drags are reported to the shared ReaderTtsController instance, not to this
            // activity.
            seekBar.setOnSeekBarChangeListener(ReaderTtsController.getInstance());
        }
        View fl_play_wrapper = findView(R.id.novel_voice_fl_play_wrapper, false);
        playView = findView(R.id.novel_voice_lav_play, true);

        previousButton = findView(R.id.novel_voice_sib_previous, true);
        nextButton = findView(R.id.novel_voice_sib_next, true);
        bookCityButton = findView(R.id.novel_voice_sib_book_city, true);
        bookCityText = findView(R.id.novel_voice_tv_book_city, false);
        timerButton = findView(R.id.novel_voice_sib_timer, true);
        timerText = findView(R.id.novel_voice_tv_timer, false);
        openVipLayout = findView(R.id.novel_voice_rl_open_vip, true);
        openVipText = findView(R.id.novel_voice_tv_open_vip, true);
        openVipInfoText = findView(R.id.novel_voice_tv_open_vip_info, false);

        ScrollDragView novel_voice_sv_background = findView(R.id.novel_voice_sv_background, false);

        rootContainer = findView(R.id.novel_voice_fl_root_container, false);
        playContainer = findView(R.id.novel_voice_rl_play_container, false);

        currentPositionView = findView(R.id.novel_read_current_position, true);


        // Registers a VoicePlayerLayoutListener for this activity on backLayout's view tree, so it
        // fires on each global layout pass.
        backLayout.getViewTreeObserver().addOnGlobalLayoutListener(new VoicePlayerLayoutListener(this));
    }


    /**
     * Saves the bottom-to-top enter slide and the top-to-bottom exit slide. Any Throwable is
     * printed and swallowed so onCreate continues.
     */
    public void applyTransitions() {
        try {
            saveOverrideTransition(R.anim.novel_slide_voice_from_bottom_to_top, R.anim.novel_slide_voice_stay, 0,
                    R.anim.novel_slide_voice_from_top_to_bottom);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Every call, including from onNewIntent, builds a fresh ReaderTtsListener and points both
     * presenter and cachedPresenter at it. The previous presenter is simply dropped here. The menu
     * ids are assigned before applyIntent so they are already set when the intent is applied.
     */
    public final void handleIntent(Intent intent) {
        ReaderTtsListener ttsPresenter = new ReaderTtsListener();

        presenter = ttsPresenter;
        cachedPresenter = ttsPresenter;
        ((ReaderTtsListener) presenter).mPageView = this;
        setTemplate(ttsPresenter);
        // The ReaderManager singleton now refers to this activity as its player.
        ReaderManager.getInstance().player = this;
        ArrayList<Integer> menuItems = new ArrayList<>();
        // These four ids become the presenter's mHandledTypes.
        menuItems.add(1000);
        menuItems.add(1001);
        menuItems.add(1002);
        menuItems.add(1003);
        ((ReaderTtsListener) presenter).mHandledTypes = menuItems;
        ((ReaderTtsListener) presenter).handleIntent(intent);
    }

    /**
     * Clears the saved transitions to zeros, then slides playContainer from translation 0 down to
     * the root height minus the given value over 320 ms with a fast-out, slow-in curve.
     * onDragSettle passes its top here. For example, a root 2000 px high and top 300 ends the
     * slide at 1700. The SlideOutAnimatorListener receives this activity.
     */
    @SuppressLint("NewApi")
    public void slideOutPanel(int velocityY) {
        saveOverrideTransition(0, 0, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        // rootContainer and playContainer must both be present, since the end value reads the root
        // height.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(playContainer, View.TRANSLATION_Y, 0.0f, (float) (rootContainer.getHeight() - velocityY));
        ofFloat.setDuration(320L);
        ofFloat.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animatorSet.play(ofFloat);
        animatorSet.addListener(new SlideOutAnimatorListener(this));
        animatorSet.start();
    }

    // Wraps the play container in a DragViewLayout so the panel can be dragged down to dismiss
    public void setupDragLayout() {
        if (rootContainer != null) {
            dragViewLayout = new DragViewLayout(this);
            // The drag layout settles back to offset 0 when the panel is not dismissed.
            dragViewLayout.setSettleTarget(0);
            dragViewLayout.setListener(new DragViewLayout.DragListenerAdapter() {

                // Called when a downward drag past the slop is released, before it settles.
                @Override
                public void onDragStart() {
                }

                @Override
                public void onDragMoved(float offset) {
                    // The float offset is truncated toward zero, so 0.7 counts as 0 and takes the
                    // rest branch. Positive values mean the panel is pulled down: the root turns
                    // transparent, the status bar takes GC11 and isPrepared is set true. At 0 the
                    // root is white and the bar transparent. Negative offsets give a GC11 root
                    // with a transparent bar. Both of these last cases clear isPrepared.
                    int top = (int) offset;
                    if (top > 0) {
                        getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_transparent));
                        setOrientation(NovelVoicePlayerActivity.this, NovelAdUtils.getResColor(R.color.GC11));
                        ReaderManager.getInstance().isPrepared = true;
                    } else if (top == 0) {
                        getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(NovelAdUtils.getResColor(R.color.ffffff));
                        applyDefaultDragState(NovelVoicePlayerActivity.this);
                        ReaderManager.getInstance().isPrepared = false;
                    } else {
                        getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(NovelAdUtils.getResColor(R.color.GC11));
                        applyOpenDragState(NovelVoicePlayerActivity.this);
                        ReaderManager.getInstance().isPrepared = false;
                    }
                }

                @Override
                public void onDragSettle(int top, boolean slidingOut) {
                    // A release that slides out animates the panel away, and any other release
                    // finishes at once. The flag is cleared in both cases.
                    if (slidingOut) {
                        slideOutPanel(top);
                    } else {
                        close();
                    }
                    ReaderManager.getInstance().isPrepared = false;
                }
            });

            // playContainer is detached from the root before it is added to the drag layout, since
            // a view can have only one parent. The wrapper goes in at index 0, behind the root's
            // other children. Drag is enabled only after the view tree is in place.
            rootContainer.removeView(playContainer);
            dragViewLayout.addView(playContainer);
            rootContainer.addView(dragViewLayout, 0);
            dragViewLayout.enableDrag();
        }
    }


    /**
     * Searches the activity's own hierarchy. The unchecked cast means that if the id belongs to a
     * different view type, a ClassCastException is thrown at the caller's assignment, not here.
     */
    public <T extends View> T findView(int id, boolean isNeedOnClick) {
        return findViewFrom(null, id, isNeedOnClick);
    }

    /**
     * A null parent searches the window, and any other parent searches only its subtree. The click
     * listener is attached only when the view is found and the flag is set, and a missing id
     * returns null.
     */
    public <T extends View> T findViewFrom(View parentView, int id, boolean isNeedOnClick) {
        View view;
        if (parentView == null) {
            view = findViewById(id);
        } else {
            view = parentView.findViewById(id);
        }
        if (view != null && isNeedOnClick) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    /**
     * Both dp values are converted to pixels before the listener is built. area must be non-null,
     * because the touch listener is set on it without a check.
     */
    public void setupHitRectTouch(final View area, final View target, int expandDp, final int bottomDp) {
        final int left = ScreenUtils2.dpToPixels(expandDp);
        final int bottom = ScreenUtils2.dpToPixels(bottomDp);
        area.setOnTouchListener(new HitRectTouchListener(
                this,
                target,
                left,
                bottom
        ));
    }
}
