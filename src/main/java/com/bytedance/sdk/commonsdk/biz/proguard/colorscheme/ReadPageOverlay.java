/*
 * Draws the reader page's header and footer overlay: a small box through PageDrawer, the clock,
 * the reading percentage and a centred page title, and, when ads are allowed, the barrage-bubble
 * state plus a one-time impression event. The constructor caches pixel sizes from the ReaderApp
 * instance. drawPageInfo loads the file or empty segment into the StyledTextBase, sets style and
 * colours, then draws each element the presenter's footer options enable. Vertical positions start
 * from padding or the footer height and move by getBorderWidth unless hideNavigation is set, which
 * setHideNavigation allows only when the legal banner can show.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.bytedance.sdk.commonsdk.biz.proguard.display.PageDrawer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ChapterProgress;
import com.hz.lib.xui.XUIManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.PageInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.PageRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.RenderableMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.android.library.impl.ReaderApp;

public class ReadPageOverlay implements RenderableMarker {
    /**
     * Page view whose file, insets, presenter and progress value feed every drawing step.
     */
    public final TailPageView readerModel;

    /**
     * When true, the gauge and bottom-row y positions skip the getBorderWidth shift.
     */
    public boolean hideNavigation;

    public Runnable updateTask;

    /**
     * Pixel sizes filled in the constructor; if ZLibrary.Instance() returns null they all stay 0,
     * so every offset below falls back to its base value.
     */
    public int marginSmall;
    public int marginLarge;
    public int thinMargin;
    public int tinyMargin;
    public int padding;
    public int topOffset;
    public int bottomOffset;
    public int innerPadding;
    public int lineWidth;
    public int gapWidth;
    public int spacing;

    public ReadPageOverlay(TailPageView tailView) {
        this.readerModel = tailView;
        this.hideNavigation = false;
        this.updateTask = new UpdateRunnable(this);

        // The cast requires the ZLibrary singleton to be a ReaderApp; any other subclass throws
        // ClassCastException here.
        ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
        if (readerApp != null) {
            this.marginSmall = readerApp.getDimensionPixelSize(R.dimen.dimen_8dp);
            this.marginLarge = readerApp.getDimensionPixelSize(R.dimen.dimen_17dp);
            this.thinMargin = readerApp.getDimensionPixelSize(R.dimen.dimen_0_5_8dp);
            this.tinyMargin = readerApp.getDimensionPixelSize(R.dimen.dimen_0_6dp);
            this.padding = readerApp.getDimensionPixelSize(R.dimen.dimen_12dp);
            this.topOffset = readerApp.getDimensionPixelSize(R.dimen.dimen_10dp);
            this.bottomOffset = readerApp.getDimensionPixelSize(R.dimen.dimen_10dp);
            this.innerPadding = readerApp.getDimensionPixelSize(R.dimen.dimen_5dp);
            this.lineWidth = readerApp.getDimensionPixelSize(R.dimen.dimen_1dp);
            this.gapWidth = readerApp.getDimensionPixelSize(R.dimen.dimen_2dp);
            this.spacing = readerApp.getDimensionPixelSize(R.dimen.dimen_3dp);
        }
    }

    public void setHideNavigation(boolean hide) {
        // A request to hide is kept only when the legal banner can show; otherwise the flag goes
        // back to false.
        this.hideNavigation = hide && ReaderHelper.canShowLegalBanner();
    }

    /**
     * The height of the page footer the overlay draws in: the presenter's footer height option
     * (the page's text area loses it, as it loses the header tip's height).
     */
    public int getPageWidth() {
        // The presenter is read without a null check, so a null presenter throws
        // NullPointerException here.
        return TailPageView.getPresenter(readerModel).footerHeight.getValue();
    }

    public final int getBorderWidth() {
        // The spacing plus twice the line width; with spacing 3 and lineWidth 1 that is 3 + 1 + 1
        // = 5 px.
        return this.spacing + this.lineWidth + this.lineWidth;
    }

    /**
     * Synchronized on this overlay, so two calls never run their style, colour and draw sequences
     * at the same time.
     */
    @SuppressLint({"DefaultLocale"})
    public synchronized void drawPageInfo(
            StyledTextBase reader,
            ChapterProgress statistics,
            boolean pageInfoEnabled
    ) {
        // A file-backed page loads its file and kind; otherwise the empty segment is prepared, so
        // the reader holds content before any styling.
        ZLFile currentFile = readerModel.getFile();
        if (currentFile != null)
            reader.loadFile(currentFile, readerModel.getFileKind());
        else
            reader.prepareSegment(readerModel.getEmptySegment());

        ReaderPresenter composer = TailPageView.getPresenter(readerModel);
        // Without a presenter nothing is styled or drawn, though the file or segment above is
        // already loaded.
        if (composer == null) return;

        // Loaded: the presenter has opened its book.
        boolean isComposerLoaded = composer.isBookOpened;
        // Together with isComposerLoaded this gates the gauge and clock: they draw when the book
        // is open or FBReader is not showing.
        boolean isFBReaderShown = ReaderHelper.isFBReaderShowing();

        // Left edge for the gauge, clock and title centring: the page's base offset plus the gap
        // width.
        int leftMargin = readerModel.getBaseOffset() + gapWidth;
        // Right edge, against which the percentage is right-aligned: the reader's max width minus
        // the right inset.
        int widthMinusRight = reader.computeMaxWidth() - readerModel.getRightInset();
        // The footer height serves below as the base y for every bottom-row string.
        int heightMinusInset = getPageWidth();

        // The overlay draws in the base text style's font family.
        reader.setStyle(
                ReaderConfigHolder.getInstance().getConfig().getFontFamily(),
                topOffset,
                false,
                false,
                false,
                false
        );

        // The header title colour applies to the top-row page info. The footer title colour
        // replaces it further down.
        ArgbColor textColor = composer.getOrCreateTheme().headerTitleOption.getValue();
        // Both the paint and layout colours are set, each with that colour's own alpha.
        reader.paintSegmentAt(textColor, textColor.alpha);
        ArgbColor statusTextColor = composer.getOrCreateTheme().headerTitleOption.getValue();
        reader.layoutSegmentAt(statusTextColor, statusTextColor.alpha);

        // The 17dp x 8dp box drawn here (border, cap and fill widths) is read as the battery gauge:
        // the clock below starts right after its width.
        if (composer.mFooterOptions.showBatteryInFooter.getValue()) {
            // Starts at padding plus innerPadding less 11, then moves up by spacing on tablets and
            // by the border width when navigation shows; e.g. 12 + 5 - 11 = 6, and on a phone with
            // navigation 6 - 5 = 1.
            int topEdge = padding + innerPadding - 11;

            if (XUIManager.isTablet()) {
                topEdge -= spacing;
                if (!hideNavigation) {
                    topEdge -= getBorderWidth();
                }
            } else {
                if (!hideNavigation) {
                    topEdge -= getBorderWidth();
                }
            }

            // Skipped only while FBReader is showing and the book is not yet open.
            if (isComposerLoaded || !isFBReaderShown) {
                int baseline = lineWidth + topEdge;
                int leftPadding = spacing;

                // A null book passes a page count of 0.
                int pageCount = composer.currentBook != null ?
                        composer.currentBook.pageCount : 0;

                // Any drawing exception is printed and swallowed, so the clock and percentage
                // below still draw.
                try {
                    // Only a PageDrawer draws this box; other StyledTextBase types skip it without
                    // error.
                    if (reader instanceof PageDrawer) {
                        ((PageDrawer) reader).drawPageText(
                                leftMargin,
                                baseline,
                                marginLarge,
                                marginSmall,
                                thinMargin,
                                tinyMargin,
                                lineWidth,
                                leftPadding,
                                pageCount
                        );
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (ReaderHelper.isAdAllowed()) {
            int topY = 0;

            topY += readerModel.getTopInset();

            if (XUIManager.isTablet() ? !hideNavigation : !hideNavigation) {
                topY += getBorderWidth();
            }

            // A negative value means no progress is available; it hides the bubble here and the
            // percentage further down.
            float progress = TailPageView.getProgressValue(readerModel, statistics);
            boolean hasProgress = progress >= 0.0F;
            // The barrage bubble is shown exactly when the progress value is non-negative.
            AdSingletonHolder.getInstance().postVisibility(hasProgress);

            // The bubble sits above the ad when the current page's ad is ready, or on a tablet when
            // the legal banner is allowed and the mode is zero.
            boolean readyToShow = ReaderBannerAdManager.getInstance().isCurrentPageAdReady() ||
                    XUIManager.isTablet() && ReaderHelper.canShowLegalBanner() && ReaderBannerAdManager.getInstance().isModeZero();
            AdSingletonHolder.getInstance().postBubbleLayout(readyToShow);

            // Report the overlay impression only once per page view
            if (!TailPageView.isOverlayShown(readerModel)) {
                TailPageView.setOverlayShown(readerModel, true);
                EventLogger.handleWebEvent("novel", "show", "readpage", "barrage", "fsbarrage");
            }
        }

        ArgbColor accentColor = composer.getOrCreateTheme().footerTitleOption.getValue();
        reader.paintSegmentAt(accentColor, accentColor.alpha);
        ArgbColor outlineAccentColor = composer.getOrCreateTheme().footerTitleOption.getValue();
        reader.layoutSegmentAt(outlineAccentColor, outlineAccentColor.alpha);

        if (composer.mFooterOptions.showClockInFooter.getValue()) {
            ZLibrary readerView = ZLibrary.Instance();
            if (readerView != null) {
                // Footer height less 12; phones add spacing back, and both lose the border width
                // when navigation shows; e.g. footer 60, spacing 3, border 5 on a phone: 60 - 12 +
                // 3 - 5 = 46.
                int timeY = heightMinusInset - 12;

                if (XUIManager.isTablet()) {
                    if (!hideNavigation) {
                        timeY -= getBorderWidth();
                    }
                } else {
                    timeY += spacing;
                    if (!hideNavigation) {
                        timeY -= getBorderWidth();
                    }
                }

                if (isComposerLoaded || !isFBReaderShown) {
                    // With a zero base offset and gap 2, marginLarge 17 and bottomOffset 10, x = 2
                    // + 17 + 10 = 29.
                    int timeX = leftMargin + marginLarge + bottomOffset;
                    reader.drawString(timeX, timeY, readerView.getCurrentTimeString());
                }
            }
        }

        if (composer.mFooterOptions.showProgressInFooter.getValue()) {
            // Stays empty when statistics is null, and an empty string is then measured and
            // possibly drawn.
            String text = "";

            if (statistics != null) {
                if (!pageInfoEnabled) {
                    // With page info disabled the text is fixed at full progress, whatever the
                    // computed value is.
                    text = "100.0%";
                } else {
                    float result = TailPageView.getProgressValue(readerModel, statistics);
                    // One decimal place: 0.4567 gives 45.67 and then "45.7%"; String.format uses
                    // the default locale, so some locales print a comma separator.
                    text = String.format("%.1f", result * 100.0F) + '%';
                }
            }

            int textWidth = reader.measureText(text);
            if (TailPageView.getProgressValue(readerModel, statistics) >= 0.0F) {
                // Same y rule as the clock, so the percentage shares its row.
                int percentY = heightMinusInset - 12;

                if (XUIManager.isTablet()) {
                    if (!hideNavigation) {
                        percentY -= getBorderWidth();
                    }
                } else {
                    percentY += spacing;
                    if (!hideNavigation) {
                        percentY -= getBorderWidth();
                    }
                }

                // Right-aligned: the text ends exactly at widthMinusRight.
                reader.drawString(widthMinusRight - textWidth, percentY, text);
            }

            FBReader fbReader = ReaderHelper.getFBReader();
            // A missing FBReader or page info skips both the posted runnable and the title.
            PageInfo pageInfo = (fbReader == null) ? null : fbReader.getPageInfo();
            if (pageInfo != null) {
                boolean isProgressValid = TailPageView.getProgressValue(readerModel, statistics) >= 0.0F;
                // Posted to the main thread after 100 ms, carrying whether progress is valid.
                MainThreadPoster.runOnMainThreadDelayed(new PageRunnable(pageInfo, isProgressValid), 100L);

                String book = pageInfo.getTitle();
                if (!TextUtils.isEmpty(book)) {
                    // The same row as the clock and percentage, computed again here.
                    int bottomNavHeight = heightMinusInset;

                    if (XUIManager.isTablet()) {
                        bottomNavHeight -= 12;
                        if (!hideNavigation) {
                            bottomNavHeight -= getBorderWidth();
                        }
                    } else {
                        bottomNavHeight -= 12;
                        bottomNavHeight += spacing;
                        if (!hideNavigation) {
                            bottomNavHeight -= getBorderWidth();
                        }
                    }

                    // Centred between the two edges: with edges 20 and 300 and a title width of
                    // 100, (300 + 20 - 100) / 2 = 110.
                    int centeredX = (widthMinusRight + leftMargin - reader.measureText(book)) / 2;
                    reader.drawString(centeredX, bottomNavHeight, book);
                }
            }
        }
    }
}
