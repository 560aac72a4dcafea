/*
 * Draws the header tips of a TailPageView's page into a StyledTextBase: text built from the
 * chapter at the left, and the free-duration text aligned to the right. draw first loads the
 * reader's file into the segment, or an empty segment when there is no file. It then draws the
 * left tip and the right tip, in that order. Both tips take their vertical base from getTipOffset,
 * which reads the presenter's header height. Their sizes come from three pixel fields that the
 * constructor fills from app resources. Both drawing steps return without drawing when the reader
 * has no presenter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor;
import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.android.library.impl.ReaderApp;

public class ReadingTipLayout {

    /**
     * drawTip passes tipGap to setStyle and drawTipText passes tipOffset; both tips subtract half
     * of tipPadding from their y. All three stay 0 when ZLibrary has no instance.
     */
    public int tipOffset;
    public int tipPadding;
    public final TailPageView reader;
    public int tipGap;

    public ReadingTipLayout(TailPageView reader) {
        this.reader = reader;
        // The cast needs the ZLibrary instance to be a ReaderApp; any other type throws
        // ClassCastException.
        ReaderApp context = (ReaderApp) ZLibrary.Instance();
        if (context != null) {
            this.tipPadding = context.getDimensionPixelSize(R.dimen.dimen_12dp);
            this.tipGap = context.getDimensionPixelSize(R.dimen.dimen_10dp);
            this.tipOffset = context.getDimensionPixelSize(R.dimen.dimen_11_3dp);
        }
    }

    public synchronized void draw(StyledTextBase styledTextBase, Chapter chapter) {
        ZLFile file = this.reader.getFile();
        if (file != null) {
            styledTextBase.loadFile(file, this.reader.getFileKind());
        } else {
            styledTextBase.prepareSegment(this.reader.getEmptySegment());
        }
        this.drawTip(styledTextBase, chapter);
        this.drawTipText(styledTextBase);
    }

    public final void drawTip(StyledTextBase styledTextBase, Chapter chapter) {
        ReaderPresenter readerPresenter = TailPageView.getPresenter(this.reader);
        if (readerPresenter == null) {
            return;
        }
        Resources resources = readerPresenter.mAppContext.getResources();
        int offset = this.reader.getBaseOffset();
        int x = offset + resources.getDimensionPixelOffset(R.dimen.dimen_1dp);
        // The baseline sits half the padding plus 7dp above the tip offset. With an offset of 160,
        // padding of 36 px and 7dp at 21 px, it is 160 - 18 - 21 = 121.
        int y = this.getTipOffset() - (this.tipPadding / 2) - resources.getDimensionPixelOffset(R.dimen.dimen_7dp);
        styledTextBase.setStyle(ReaderConfigHolder.getInstance().getConfig().getFontFamily(), this.tipGap, false, false, false, false);

        ArgbColor argbColor = readerPresenter.getOrCreateTheme().headerTitleOption.getValue();
        styledTextBase.paintSegmentAt(argbColor, argbColor.alpha);

        argbColor = readerPresenter.getOrCreateTheme().headerTitleOption.getValue();
        styledTextBase.layoutSegmentAt(argbColor, argbColor.alpha);

        String fdu = ReaderHelper.getFreeDurationText();

        // Drawn only with the paragraph-name header option on. The text is cut to 14 when the
        // free-duration text is empty and to 10 when it is not, with 32 as the last ellipsize
        // argument.
        if (readerPresenter.mHeaderOptions.showParagraphNameInHeader.getValue()) {
            // leave more room for the title when the free duration text is shown too
            styledTextBase.drawString(x, y, ImageUtils2.ellipsize(TailPageView.buildTipText(this.reader, chapter), TextUtils.isEmpty(fdu) ? 14 : 10, 32));
        }
    }

    /**
     * The presenter is used here without a null check, so callers need a reader that has one;
     * drawTip and drawTipText check this first. With a header height of 100 and a 60 px status
     * bar, the result is 160 on the first portrait page and 100 on every other page.
     */
    public int getTipOffset() {
        // The tip sits in the page header: its base is the header height option.
        int tipBase = TailPageView.getPresenter(this.reader).headerHeight.getValue();
        if (TailPageView.getPresenter(this.reader).mAppContext == null
                || TailPageView.getPresenter(this.reader).mAppContext.getResources() == null) {
            tipBase = TailPageView.getPresenter(this.reader).headerHeight.getValue();
        }
        Resources resources = TailPageView.getPresenter(this.reader).mAppContext.getResources();
        // the first page in portrait is pushed down by the status bar height
        return !ReaderHelper.isLandscape() && this.reader.isFirstPage()
                ? tipBase + AppInfo2.getStatusBarHeightFromRes(resources)
                : tipBase;
    }

    /**
     * Draws only when the header shows the bonus (ShowBonusInHeader) and the free-duration text is
     * non-empty.
     */
    public final void drawTipText(StyledTextBase styledTextBase) {
        ReaderPresenter readerPresenter = TailPageView.getPresenter(this.reader);
        if (readerPresenter == null) {
            return;
        }
        // Style and bonus colors are set whenever the bonus option is on, even when the
        // free-duration text then turns out empty and nothing is drawn.
        if (readerPresenter.mHeaderOptions.showBonusInHeader.getValue()) {
            styledTextBase.setStyle(ReaderConfigHolder.getInstance().getConfig().getFontFamily(), this.tipOffset, false, false, false, false);
            ArgbColor argbColor = readerPresenter.getOrCreateTheme().hyperbonus.getValue();
            styledTextBase.paintSegmentAt(argbColor, argbColor.alpha);

            argbColor = readerPresenter.getOrCreateTheme().hyperbonus.getValue();
            styledTextBase.layoutSegmentAt(argbColor, argbColor.alpha);
            String fdu = ReaderHelper.getFreeDurationText();
            if (!TextUtils.isEmpty(fdu)) {
                Resources resources = readerPresenter.mAppContext.getResources();
                // Right-aligns the text: its left edge is the maximum width minus the right inset
                // minus the text width, for example 1080 - 40 - 200 = 840.
                int x = styledTextBase.computeMaxWidth() - this.reader.getRightInset();
                resources.getDimensionPixelOffset(R.dimen.dimen_10dp);
                resources.getDimensionPixelOffset(R.dimen.dimen_20dp);
                x -= styledTextBase.measureText(fdu);
                int y = this.getTipOffset() - (this.tipPadding / 2) - resources.getDimensionPixelOffset(R.dimen.dimen_8dp) - resources.getDimensionPixelOffset(R.dimen.dimen_12dp);
                // In all, the baseline ends half the padding plus 8dp + 12dp - 14.5dp, that is
                // 5.5dp, above the tip offset.
                styledTextBase.drawString(x, y + resources.getDimensionPixelOffset(R.dimen.dimen_14_5dp), fdu);
            }
        }
    }
}
