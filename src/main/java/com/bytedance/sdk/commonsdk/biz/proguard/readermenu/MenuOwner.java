/*
 * Builds and drives a reader settings panel with six background-colour swatches, a text size row,
 * a brightness row, and buttons for more settings and auto scrolling. createContentView inflates
 * the layout and wires the rows, while setActionMap, setBrightnessAction and setMenuController
 * supply the handlers that taps and seek changes are forwarded to. Each time the menu shows, the
 * panel's day/night mode is checked against the presenter's colour profile; after a toggle,
 * refreshState recolours every part. A swatch tap sends a numeric action code to the action map
 * and moves the selection mark. A pending flag, set by g and cleared by the voice panel callbacks,
 * decides whether e posts a delayed task on the main looper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.BackgroundItemMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;
import app.reader.ui.android.library.impl.ReaderApp;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Listens to clicks on its own buttons and swatches, and to the voice panel, so that the panel
 * hiding clears pending.
 */
@SuppressLint("ViewConstructor")
public class MenuOwner extends BMenuView implements View.OnClickListener, MenuCallback2, VoicePanelListener {
    public LinearLayout rootLayout;
    public View settingMenuLayout;
    public TextSizeMenuView textSizeView;
    public BrightMenuView brightMenuView;
    /**
     * Three checkable rows: updateCheckableBackgrounds marks one of them with the tag "checked"
     * and the checked drawable, and setNavigationEnabled enables or dims all three together with
     * firstIcon, secondIcon and thirdIcon.
     */
    public LinearLayout rowFirst;
    public LinearLayout rowSecond;
    public LinearLayout nextRow;

    public TextView moreSettingText;

    public TextView autoScrollText;

    public View autoScrollBtn;
    public View exitTopLine;
    /**
     * Pairs each swatch with the action code its tap sends; bindBackgroundItems rebuilds it and
     * onClick searches it in order.
     */
    public List<ColorEntry> colorEntries;
    public BackgroundItemMenuView defaultItem;
    public BackgroundItemMenuView grayItem;
    public BackgroundItemMenuView greenItem;
    public BackgroundItemMenuView yellowItem;
    public BackgroundItemMenuView pinkItem;
    public BackgroundItemMenuView brownItem;
    /**
     * Given by the constructor, then replaced in createContentView by the reader of the current
     * ZLibrary instance when one exists; the bright row receives it.
     */
    public FBReader reader;
    /**
     * Set by scheduleRefresh and cleared by clearPending; e posts its delayed task only while this
     * is true and does not reset it itself.
     */
    public boolean pending;

    /**
     * Shared by all instances; loadOrientation overwrites it from the ZLibrary orientation option,
     * and e compares it with "landscape".
     */
    public static String orientation = "portrait";
    /** -1 after the day/night switch: the theme is read again when the menu next shows. */
    public static int themeState;
    /**
     * Set through setMenuController; onClick asks it to refresh the menu after a swatch tap leaves
     * night mode, and skips that step when it is null.
     */
    public ReaderMenuController menuController;
    /**
     * Receives the numeric codes from taps: 12 for more settings, 14 for auto scroll, 3 to 8 for
     * swatches. It is null until setActionMap, and while it is null onClick ignores every tap.
     */
    public pv4ItZu102pv4ItZu792u102 actionMap;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;

    /**
     * initRadioGroup runs here, so the voice panel listener is registered as soon as the view
     * exists, before the content view is built.
     */
    public MenuOwner(Context context, FBReader reader) {
        super(context);
        this.reader = reader;
        this.initRadioGroup();
    }

    /**
     * Writes the static themeState, which is shared by all instances.
     */
    public static void setState(int newState) {
        themeState = newState;
    }

    /**
     * Static accessors for code that holds a MenuOwner; refreshStateFor passes requestLayout
     * unchanged to refreshState.
     */
    public static pv4ItZu102pv4ItZu792u102 getActionMap(MenuOwner owner) {
        return owner.actionMap;
    }

    public static void refreshStateFor(MenuOwner owner, boolean requestLayout) {
        owner.refreshState(requestLayout);
    }

    /**
     * Needs createContentView to have run first, because textSizeView is null until the layout is
     * inflated.
     */
    @Override
    public void setActionMap(pv4ItZu102pv4ItZu792u102 bMenuActionMap) {
        actionMap = bMenuActionMap;
        setTextSizeAction(bMenuActionMap);
    }

    /**
     * Toggles the panel's mode when the presenter's colour profile disagrees with it: profile
     * "defaultDark" while in Day, or any other profile while in Night. A mode other than Day or
     * Night never toggles, and neither does a missing presenter or a null profile name.
     * refreshState(true) runs only after a toggle.
     */
    @Override
    public void onMenuShow() {
        super.onMenuShow();
        boolean mNeedUpdate = false;
        ReaderPresenter rp = (ReaderPresenter)ReaderHolder.presenter;
        if(rp!=null && rp.getColorProfileName()!=null) {
            if ((rp.getColorProfileName().equals("defaultDark") && getThemeMode() == ThemeMode.Day) ||
                    (!rp.getColorProfileName().equals("defaultDark") && getThemeMode() == ThemeMode.Night)) {
                mNeedUpdate = true;
                toggleThemeMode();
            }
        }
        if (mNeedUpdate) {
            refreshState(mNeedUpdate);
        }
        // The auto-scroll button is updated last, after any refreshState, so the disabled look
        // shown during an active reader session is not overwritten by the normal icon and colour
        // that refreshState sets.
        if (brightMenuView != null) {
            brightMenuView.onMenuShow();
        }
        updateAutoScrollButton();


    }



    /**
     * Order matters here: bindBackgroundItems needs rootLayout, setTextSizeAction dereferences
     * textSizeView and so must follow its lookup, and the bright row gets its reader before it
     * applies the stored brightness. actionMap may still be null at this point and is passed on as
     * it is. A brightness listener set before this call is attached now; later ones are attached
     * directly by setBrightnessAction.
     */
    @Override
    public View createContentView() {
        ZLibrary instance = ZLibrary.Instance();
        if (instance != null) {
            reader = ((ReaderApp) instance).getFBReader();
        }
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bdreader_choice_menu_layout, null, false);
        settingMenuLayout = rootLayout.findViewById(R.id.setting_menu_layout);
        bindBackgroundItems(rootLayout);
        brightMenuView = rootLayout.findViewById(R.id.bright_menu_view);
        brightMenuView.setReader(reader);
        textSizeView = rootLayout.findViewById(R.id.text_size_menu_view);
        setTextSizeAction(actionMap);
        textSizeView.applyMenuTheme(this, true);
        // The stored font size is used as the position the text size row shows.
        int seekBarIndex = ReaderConfigHolder.getInstance().getFontSize();
        textSizeView.showLevel(seekBarIndex);
        brightMenuView.applyStoredBrightness();
        brightMenuView.applyMenuTheme(this, true);
        if (brightnessAction != null) {
            brightMenuView.setSeekListener(brightnessAction);
        }
        exitTopLine = rootLayout.findViewById(R.id.exit_btn_top_line);
        moreSettingText = rootLayout.findViewById(R.id.more_setting_btn);
        // The click listeners sit on the background containers, not on the text views, and onClick
        // compares the tapped view's id with these container ids.
        LinearLayout moreSettingBtn = rootLayout.findViewById(R.id.more_setting_btn_bg);
        moreSettingBtn.setOnClickListener(this);

        autoScrollText = rootLayout.findViewById(R.id.auto_scroll_btn);
        autoScrollBtn = rootLayout.findViewById(R.id.auto_scroll_btn_bg);
        autoScrollBtn.setOnClickListener(this);
        return rootLayout;
    }

    /**
     * No extra view is provided, which is why getExtraHeight reports 0.
     */
    @Override
    public View createExtraView() {
        return null;
    }


    @Override
    public int getExtraHeight() {
        return 0;
    }

    public void onProgressChanged(int progress) {

    }

    /**
     * The bright row exists only after createContentView; before that, only the base class is told
     * about the dismissal.
     */
    @Override
    public void onMenuDismiss() {
        super.onMenuDismiss();
        if (brightMenuView != null) {
            brightMenuView.onMenuDismiss();
        }
    }

    /**
     * Redraws the bright row from the stored level; does nothing until the content view has been
     * built.
     */
    public void updateBrightness() {
        if (brightMenuView != null) {
            brightMenuView.showStoredLevel();
        }
    }

    @Override
    public void g() {
        scheduleRefresh();
    }

    /**
     * Only the first call made while pending is false has any effect: it sets pending and reads
     * the orientation once. Later calls change nothing until clearPending runs, so e uses the
     * orientation read at that first call.
     */
    public void scheduleRefresh() {
        if (!pending) {
            pending = true;
            loadOrientation();
        }
    }

    /**
     * With no ZLibrary instance, the previous static value is kept, which starts as "portrait".
     */
    public void loadOrientation() {
        ZLibrary instance = ZLibrary.Instance();
        if (instance != null) {
            orientation = instance.getOrientationOption().getValue();
        }
    }


    /**
     * The task is posted on the main looper even when e is called from another thread. Because
     * pending is not cleared here, each call made while it is true posts one more task. Example:
     * "landscape" on a tablet, or "portrait" on any device, posts OwnerActionRunnable.
     */
    @Override
    public void e() {
        if (pending) {
            // Landscape on phones uses its own task; both run after a short delay
            if ("landscape".equals(orientation) && !AppContextHolder.isTablet()) {
                new Handler(Looper.getMainLooper()).postDelayed(new LandscapeShowTask(this), 50);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new OwnerActionRunnable(this), 50);
            }
        }
    }

    /**
     * Called when the voice panel hides and, from initRadioGroup, when the panel is not showing;
     * after it, the next g call reads the orientation again.
     */
    public void clearPending() {
        if (pending) {
            pending = false;
        }
    }

    /** The voice panel went away: as when it is not showing at setup, pending is cleared. */
    @Override
    public void onPanelHide() {
        clearPending();
    }

    /**
     * Maps the line spacing option to a row mode: 8 or 161 gives 20, 15 or 180 gives 22, any other
     * value gives 21.
     */
    private int resolveLayoutMode() {
        int textSize = ReaderConfigHolder.getInstance().lineSpaceOption.getValue();
        if (textSize == 8 || textSize == 161) {
            return 20;
        }
        if (textSize == 15 || textSize == 180) {
            return 22;
        }
        return 21;
    }

    /**
     * Gives the row for the mode the checked drawable and the tag "checked", and gives the other
     * two the default drawable and a null tag: 20 marks rowFirst, 21 marks rowSecond and 22 marks
     * nextRow. Any other value leaves all three rows as they were. Day and the other modes use
     * separate drawable sets. Example: a line space of 180 makes resolveLayoutMode return 22,
     * which marks nextRow.
     */
    private void updateCheckableBackgrounds(int layoutMode) {
        if (layoutMode == 20) {
            if (isDayMode()) {
                rowFirst.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                rowSecond.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                nextRow.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                rowFirst.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                rowSecond.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                nextRow.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            rowFirst.setTag("checked");
            rowSecond.setTag(null);
            nextRow.setTag(null);
        } else if (layoutMode == 21) {
            if (isDayMode()) {
                rowFirst.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                rowSecond.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                nextRow.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                rowFirst.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                rowSecond.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                nextRow.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            rowFirst.setTag(null);
            rowSecond.setTag("checked");
            nextRow.setTag(null);
        } else if (layoutMode == 22) {
            if (isDayMode()) {
                rowFirst.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                rowSecond.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                nextRow.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            } else {
                rowFirst.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                rowSecond.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                nextRow.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            }
            rowFirst.setTag(null);
            rowSecond.setTag(null);
            nextRow.setTag("checked");
        }
    }

    /**
     * Requires textSizeView, so it can be used only after createContentView; the map is handed to
     * the text size row as given.
     */
    public void setTextSizeAction(pv4ItZu102pv4ItZu792u102 fontsizeAction) {
        textSizeView.setActionMap(fontsizeAction);
    }

    /** The brightness seek listener, kept until the bright row is made (the menu's first show). */
    private SeekListener brightnessAction;

    /** The brightness seek listener (ReaderMenuController's BrightnessSeekListener) the bright row forwards to. */
    public void setBrightnessAction(SeekListener brightnessAction) {
        // The listener is stored even when the row already exists, so a later createContentView
        // attaches the same one.
        this.brightnessAction = brightnessAction;
        if (brightMenuView != null) {
            brightMenuView.setSeekListener(brightnessAction);
        }
    }

    /**
     * Each swatch drawable is looked up by resource name through ReaderHelper on every call, so a
     * refresh after a mode change fetches all six again.
     */
    private void setItemBackgrounds(boolean dayMode) {
        defaultItem.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_default"));
        grayItem.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_gray"));
        greenItem.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_green"));
        yellowItem.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_yellow"));
        pinkItem.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_pink"));
        brownItem.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_brown"));
    }

    /**
     * Enabling restores full opacity on the three icons. Disabling sets their alpha to 0.2 and
     * disables the rows so they perform no clicks. Both branches treat all three rows alike.
     */
    private void setNavigationEnabled(boolean enabled) {
        float alpha;
        if (enabled) {
            rowFirst.setEnabled(true);
            firstIcon.setAlpha(1.0f);
            alpha = 1.0f;
            rowSecond.setEnabled(true);
            secondIcon.setAlpha(alpha);
            nextRow.setEnabled(true);
            thirdIcon.setAlpha(alpha);
            return;
        }
        rowFirst.setEnabled(false);
        firstIcon.setAlpha(0.2f);
        alpha = 0.2f;
        rowSecond.setEnabled(false);
        secondIcon.setAlpha(alpha);
        nextRow.setEnabled(false);
        thirdIcon.setAlpha(alpha);
    }

    /**
     * Any mode other than ThemeMode.Day, not only ThemeMode.Night, counts as not day.
     */
    public final boolean isDayMode() {
        if (getThemeMode() == ThemeMode.Day) {
            return true;
        }
        return false;
    }

    /**
     * Needs a root view that holds all six swatch ids, and builds a new colorEntries list on each
     * call. The action codes are 3 default, 4 green, 5 yellow, 6 pink, 7 brown and 8 gray, the
     * same codes reportBackgroundColor labels. Backgrounds and selection are then set for the
     * current mode.
     */
    public final void bindBackgroundItems(View rootView) {
        colorEntries = new ArrayList<>();
        defaultItem = rootView.findViewById(R.id.bg_item_color_default);
        grayItem = rootView.findViewById(R.id.bg_item_color_gray);
        greenItem = rootView.findViewById(R.id.bg_item_color_green);
        yellowItem = rootView.findViewById(R.id.bg_item_color_yellow);
        pinkItem = rootView.findViewById(R.id.bg_item_color_pink);
        brownItem = rootView.findViewById(R.id.bg_item_color_brown);
        defaultItem.setOnClickListener(this);
        grayItem.setOnClickListener(this);
        greenItem.setOnClickListener(this);
        yellowItem.setOnClickListener(this);
        pinkItem.setOnClickListener(this);
        brownItem.setOnClickListener(this);
        colorEntries.add(new ColorEntry(3, defaultItem));
        colorEntries.add(new ColorEntry(4, greenItem));
        colorEntries.add(new ColorEntry(5, yellowItem));
        colorEntries.add(new ColorEntry(6, pinkItem));
        colorEntries.add(new ColorEntry(7, brownItem));
        colorEntries.add(new ColorEntry(8, grayItem));
        setItemBackgrounds(isDayMode());
        updateBackgroundSelection(isDayMode());
    }

    /**
     * In day mode, this selects and outlines only the swatch whose theme name matches the
     * presenter's theme, using "simple" when there is no presenter; the other swatches keep their
     * selected state, and an unknown or null theme selects none. Example: theme "parchment"
     * selects yellowItem. In any other mode, every swatch is deselected.
     */
    private void updateBackgroundSelection(boolean dayMode) {
        if (dayMode) {
            ReaderPresenter rp = (ReaderPresenter)ReaderHolder.presenter;
            String theme = "simple";
            if(rp!=null){
                theme = rp.getThemeName();
            }

            int strokeColor = getResources().getColor(R.color.FFFF824A);
            if ("simple".equals(theme)) {
              defaultItem.setStrokeColor(strokeColor);
              defaultItem.setSelected(true);
            } else if ("gray".equals(theme)) {
              grayItem.setStrokeColor(strokeColor);
              grayItem.setSelected(true);
            } else if ("eye_friendly".equals(theme)) {
              greenItem.setStrokeColor(strokeColor);
              greenItem.setSelected(true);
            } else if ("parchment".equals(theme)) {
              yellowItem.setStrokeColor(strokeColor);
              yellowItem.setSelected(true);
            } else if ("memory".equals(theme)) {
              pinkItem.setStrokeColor(strokeColor);
              pinkItem.setSelected(true);
            } else if ("darkyellow".equals(theme)) {
              brownItem.setStrokeColor(strokeColor);
              brownItem.setSelected(true);
            }
        } else {
            defaultItem.setSelected(false);
            greenItem.setSelected(false);
            yellowItem.setSelected(false);
            pinkItem.setSelected(false);
            brownItem.setSelected(false);
            grayItem.setSelected(false);
        }
    }

    /**
     * Turns a swatch action code into an analytics label and logs a click event. Codes 3 to 8 map
     * directly, so 5 gives "orange"; any other code falls back to the label for the current
     * presenter state. The event type is "novel_native" only when the current book's read type is
     * Chapter.LOCAL_TXT, and "novel" otherwise.
     */
    public static void reportBackgroundColor(int colorMode) {
        String backgroundType;
        if (colorMode == 3) {
            backgroundType = "default";
        } else if (colorMode == 8) {
            backgroundType = "grey";
        } else if (colorMode == 4) {
            backgroundType = "green";
        } else if (colorMode == 5) {
            backgroundType = "orange";
        } else if (colorMode == 6) {
            backgroundType = "pink";
        } else if (colorMode == 7) {
            backgroundType = "brown";
        } else {
            backgroundType = getCurrentBackgroundKey();
        }

        String type = "novel";
        ReaderPresenter rp = (ReaderPresenter)ReaderHolder.presenter;
        if (rp != null && rp.currentBook != null && rp.currentBook.getReadType() == Chapter.LOCAL_TXT) {
            type = "novel_native";
        }
        AppInfo2.logEvent(type, "click", "reader_setting_backgroundcolor", backgroundType, "");
    }

    /**
     * A profile other than "defaultDark", including null, yields "night" before the theme is
     * looked at. With no presenter, the profile default "simple" therefore gives "night". Under
     * "defaultDark", a known theme picks its label and an unknown theme keeps "default".
     */
    public static String getCurrentBackgroundKey() {
        String backgroundKey = "default";
        String theme = "simple";
        String profile = "simple";
        ReaderPresenter rp = (ReaderPresenter)ReaderHolder.presenter;
        if(rp!=null){
            theme = rp.getThemeName();
            profile = rp.getColorProfileName();
        }
        if (!"defaultDark".equals(profile)) {
            backgroundKey = "night";
        } else if ("simple".equals(theme)) {
            backgroundKey = "default";
        } else if ("gray".equals(theme)) {
            backgroundKey = "grey";
        } else if ("eye_friendly".equals(theme)) {
            backgroundKey = "green";
        } else if ("parchment".equals(theme)) {
            backgroundKey = "orange";
        } else if ("memory".equals(theme)) {
            backgroundKey = "pink";
        } else if ("darkyellow".equals(theme)) {
            backgroundKey = "brown";
        }
        return backgroundKey;
    }

    /**
     * When a book is open, registers this menu as the voice panel's listener so that onPanelHide
     * can clear pending later. If the panel is showing, only a debug line is logged and pending
     * stays as it is; otherwise pending is cleared at once.
     */
    public final void initRadioGroup() {
        int titleText = getResources().getColor(R.color.ff333333);
        int textDark = getResources().getColor(R.color.ff666666);
        int sliderInactive = getResources().getColor(R.color.ffffff);
        int mutedText = getResources().getColor(R.color.ff666666);
        VoicePanelController voiceView = null;
        // Stays null when there is no ZLibrary instance or no book open. In that case no
        // listener is set and pending is left as is.
        ReaderApp zlApp = (ReaderApp) ZLibrary.Instance();
        if (zlApp != null && zlApp.getCurrentBook() != null) {
            ZLAndroidWidget mainView = zlApp.getWidget();
            // The instanceof test is also false for a null widget, so voiceView then stays null.
            if (mainView instanceof ZLAndroidWidget) {
                voiceView = mainView.getVoicePanel();
            }
        }
        if (voiceView != null) {
            voiceView.panelListener = this;
            if (voiceView.isShowing()) {
                ReaderLog.logDebugWithTag("ReadSettingsMenuView", "initRadioGroup: disable RadioGroup!");
            } else {
                ReaderLog.logDebugWithTag("ReadSettingsMenuView", "initRadioGroup: enable RadioGroup!");
                clearPending();
            }
        }
    }

    /**
     * The more settings and auto scroll buttons send 12 and 14 and then go on through the swatch
     * search, which finds no match for them. A swatch tap sends its code, leaves night mode if the
     * panel is in it, and moves the selection mark.
     */
    @Override
    public void onClick(View view) {
        if (view == null ) {
            return;
        }
        if (actionMap == null) {
            return;
        }

        if (view.getId() == R.id.more_setting_btn_bg) {
            actionMap.a(12);
        }

        if (view.getId() == R.id.auto_scroll_btn_bg) {
            actionMap.a(14);
        }

        ColorEntry matchedEntry = null;

        // Matching is by view equality against the entries made in bindBackgroundItems, and the
        // first match wins.
        for (ColorEntry entry : colorEntries) {
            if (view.equals(entry.view)) {
                matchedEntry = entry;
                break;
            }
        }
        if (matchedEntry != null) {
            int colorCode = matchedEntry.mode;
            int viewId = view.getId();
            if (actionMap != null) {
                actionMap.a(colorCode);
            }
            ThemeMode mode = getThemeMode();

            // Only Night is switched back; Day and any other mode are left as they are. The
            // delayed show task is posted on this view's queue before the controller refreshes the
            // menu.
            if (mode == ThemeMode.Night) {
                toggleThemeMode();

                post(new DelayedShowTask(this));
                if (menuController != null) {
                    menuController.refreshMenu();
                }
            }

            // Every swatch gets the stroke colour, but only the one whose id matches the tapped
            // view is selected. Example: tapping greenItem sends 4 and leaves only greenItem
            // selected.
            int selectedStrokeColor = getResources().getColor(R.color.FFFF824A);
            defaultItem.setStrokeColor(selectedStrokeColor);
            defaultItem.setSelected(viewId == R.id.bg_item_color_default);

          grayItem.setStrokeColor(selectedStrokeColor);
          grayItem.setSelected(viewId == R.id.bg_item_color_gray);

          greenItem.setStrokeColor(selectedStrokeColor);
          greenItem.setSelected(viewId == R.id.bg_item_color_green);

          yellowItem.setStrokeColor(selectedStrokeColor);
          yellowItem.setSelected(viewId == R.id.bg_item_color_yellow);

          pinkItem.setStrokeColor(selectedStrokeColor);
          pinkItem.setSelected(viewId == R.id.bg_item_color_pink);

          brownItem.setStrokeColor(selectedStrokeColor);
          brownItem.setSelected(viewId == R.id.bg_item_color_brown);
        }
    }

    /**
     * Links a swatch view to the action code its tap sends; mode holds that code.
     */
    private static class ColorEntry {
        public int mode;
        public View view;

        public ColorEntry(int colorCode, View targetView) {
            this.mode = colorCode;
            this.view = targetView;
        }
    }

    /**
     * Recolours the whole panel for the current mode: swatch backgrounds and selection, both seek
     * rows, the menu background, the button text colours and the divider. requestLayout is passed
     * to both rows' applyMenuTheme. It needs createContentView to have run first, because every
     * view used here comes from it. The icon drawables are fetched from resources on each call.
     */
    public final void refreshState(boolean requestLayout) {
        ThemeMode mode = getThemeMode();
        ThemeMode dayMode = ThemeMode.Day;

        setItemBackgrounds(mode == dayMode);
        updateBackgroundSelection(mode == dayMode);
        textSizeView.applyMenuTheme(this, requestLayout);
        brightMenuView.applyMenuTheme(this, requestLayout);

        Drawable autoScrollDrawable = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
        Drawable moreSettingDrawable = getResources().getDrawable(R.drawable.bdreader_menu_more_settings);
        settingMenuLayout.setBackground(ReaderHelper.getNovelResDrawable("bdreader_menu_background"));
        autoScrollText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        moreSettingText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        exitTopLine.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));


        // Day mode clears any colour filter on both icons; other modes tint them with the night
        // colour filter. The more-settings icon is attached after the branch, in either case.
        if (ThemeMode.Day == getThemeMode()) {
            autoScrollDrawable.clearColorFilter();
            moreSettingDrawable.clearColorFilter();
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoScrollDrawable, null, null, null);
        } else {
            autoScrollDrawable.setColorFilter(NovelUtils.getNightColorFilter());
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoScrollDrawable, null, null, null);
            moreSettingDrawable.setColorFilter(NovelUtils.getNightColorFilter());

        }
        moreSettingText.setCompoundDrawablesWithIntrinsicBounds(moreSettingDrawable, null, null, null);
    }

    /**
     * While the reader session is active, the button performs no clicks and shows the disabled
     * icon with GC5 text. Otherwise it is enabled again and shows the normal icon, which is tinted
     * with the night colour filter in every mode except Day.
     */
    public final void updateAutoScrollButton() {
        if (ReaderSession.getInstance().isActive()) {
            autoScrollBtn.setClickable(false);
            autoScrollBtn.setEnabled(false);
            Drawable drawable = ReaderHelper.getNovelResDrawable("bdreader_menu_auto_paging_disable");
            autoScrollText.setTextColor(NovelAdUtils.getResColor(R.color.GC5));
            autoScrollText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            return;
        }


        autoScrollBtn.setClickable(true);
        autoScrollBtn.setEnabled(true);
        Drawable autoScrollNormal = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
        autoScrollText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

        if (ThemeMode.Day == getThemeMode()) {
            autoScrollNormal.clearColorFilter();
        } else {
            autoScrollNormal.setColorFilter(NovelUtils.getNightColorFilter());
        }
        autoScrollText.setCompoundDrawablesWithIntrinsicBounds(autoScrollNormal, null, null, null);
    }

    /**
     * Only onClick uses the controller; without one, leaving night mode through a swatch tap skips
     * the menu refresh.
     */
    public void setMenuController(ReaderMenuController controller) {
        this.menuController = controller;
    }


}
