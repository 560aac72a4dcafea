/*
 * Builds an error overlay from an inflated layout, adds it hidden to the supplied container, and
 * switches its retry, change-site, report and sub-region buttons on and off. showErrorPage marks
 * the error state, shows the overlay with only the retry button, logs an event and hides the soft
 * keyboard. showRetryButton and showReportButton can then position, theme and reveal the
 * change-site and report buttons. The report button's label and enabled state come from
 * reportedSites, keyed by buildReportKey.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.HashSet;
import java.util.Set;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import app.reader.controller.ReaderPresenter;

public class FailedPageView {
    public Context context;
    public RelativeLayout rootLayout;
    public ViewGroup container;
    public View changeSiteButton;
    public TextView changeSiteText;
    public TextView retryButton;
    public TextView reportButton;
    public TextView subRegionButton;
    /**
     * Holds keys in the "type_site" form from buildReportKey; updateReportButton shows a disabled
     * success state for any site whose key is present.
     */
    public Set<String> reportedSites;
    /**
     * Set by showErrorPage and cleared only by hideRetryButton, and only when retryButton exists.
     */
    public boolean errorShowing;
    /**
     * Read once at construction and may be null, so every use is null-checked.
     */
    public EventDispatcher eventTracker;

    /**
     * initLayout runs here, so the container must be non-null and the hidden overlay is attached
     * to it as soon as the object exists.
     */
    public FailedPageView(Context context, ViewGroup container) {
        this.context = context;
        this.eventTracker = ReaderInstanceHolder.sInstance.statisticListener;
        this.container = container;
        this.reportedSites = new HashSet<>();
        initLayout();
    }

    public final void initLayout() {
        // Returning when the root already exists keeps repeated calls from adding a second overlay
        // to the container.
        if (rootLayout != null) {
            return;
        }

        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

        // Inflating with attachToRoot true puts the layout's children under rootLayout, which is
        // why the following findViewById calls search rootLayout.
        LayoutInflater.from(context).inflate(R.layout.bdreader_main_failed_retry, rootLayout, true);

        changeSiteButton = rootLayout.findViewById(R.id.bdreader_failed_site_change_button);
        changeSiteText = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_change_button_text);
        reportButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_report_button);
        retryButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_site_retry_button);
        subRegionButton = (TextView) rootLayout.findViewById(R.id.bdreader_failed_sub_region_button);

        changeSiteText.setText(context.getResources().getString(R.string.bdreader_failed_site_change_button_text));
        reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));

        // The overlay starts hidden; showErrorPage is what makes it visible.
        rootLayout.setVisibility(View.GONE);
        container.addView(rootLayout);
    }

    /**
     * Example: type 3 with site "abc" gives "3_abc"; a null site gives "3_null" through string
     * concatenation.
     */
    public static String buildReportKey(int type, String readerSite) {
        return type + "_" + readerSite;
    }

    /**
     * Delegates to showErrorPage, passing the reload string resource as its text argument.
     */
    public void showReloadErrorPage(int offsetPx, int alignRawPx, View.OnClickListener retryClickListener) {
        showErrorPage(context.getResources().getString(R.string.bdreader_emptyview_reload), offsetPx, alignRawPx,
                retryClickListener);
    }

    public void showErrorPage(String retryButtonText, int offsetPx, int alignRawPx,
            View.OnClickListener retryClickListener) {
        // The flag is set before any check, so it is true even when the presenter is null and the
        // retry button stays hidden.
        errorShowing = true;
        ReaderPresenter readerDelegate = (ReaderPresenter) ReaderHolder.presenter;

        // The retry button is positioned and shown only while ReaderHolder.presenter is non-null,
        // although the presenter itself is not otherwise used here.
        if (retryButton != null && readerDelegate != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) retryButton.getLayoutParams();
            // Margins are left = offsetPx and bottom = alignRawPx, with top and right zero; the
            // cast assumes the inflated button sits inside a RelativeLayout.
            layoutParams.setMargins(offsetPx, 0, 0, alignRawPx);
            retryButton.setLayoutParams(layoutParams);
            retryButton.setOnClickListener(retryClickListener);
            retryButton.setVisibility(View.VISIBLE);
        }

        if (eventTracker != null) {
            eventTracker.onEvent(ReaderEvent.EVENT_SHOW_ERROR_PAGE);
        }
        // Change-site and report buttons are hidden so the page opens with retry only; callers
        // reveal them afterwards through showRetryButton and showReportButton.
        if (changeSiteButton != null) {
            changeSiteButton.setVisibility(View.GONE);
        }
        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }

        hideSubRegionButton();
        rootLayout.setVisibility(View.VISIBLE);
        // The keyboard is hidden only when the context is an Activity, using its decor view's
        // window token with no flags.
        if (context instanceof Activity) {
            View v = ((Activity) context).getWindow().getDecorView();
            IBinder windowToken = v.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Positions, themes and shows the change-site button and binds the listener to it; the retry
     * button itself is left unchanged.
     */
    public void showRetryButton(int offsetPx, int alignRawPx, View.OnClickListener retryClickListener) {
        ReaderPresenter readerDelegate = (ReaderPresenter) ReaderHolder.presenter;

        if (changeSiteButton != null && changeSiteText != null && readerDelegate != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) changeSiteButton.getLayoutParams();
            layoutParams.setMargins(offsetPx, 0, 0, alignRawPx);
            changeSiteButton.setLayoutParams(layoutParams);
            changeSiteButton.setOnClickListener(retryClickListener);
            String currentNightMode = readerDelegate.getThemeName();
            // Comparing on the literal makes a null theme name safe: only "defaultDark" picks the
            // dark selector and colour, and every other name picks the light ones.
            if ("defaultDark".equals(currentNightMode)) {
                changeSiteButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                changeSiteText.setTextColor(context.getResources().getColor(R.color.ff76310f));
            } else {
                changeSiteButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                changeSiteText.setTextColor(context.getResources().getColor(R.color.ee6420));
            }
            changeSiteButton.setVisibility(View.VISIBLE);
        }
    }

    public void showReportButton(int type, String readerSite, int offsetPx, int alignRawPx,
            View.OnClickListener reportClickListener) {
        ReaderSession readerSession = ReaderSession.getInstance(context);
        // Reporting is governed by the session flag; when it is off, the button is hidden whatever
        // the presenter state.
        if (readerSession.siteReportEnabled) {
            ReaderPresenter readerDelegate = (ReaderPresenter) ReaderHolder.presenter;
            if (reportButton != null && readerDelegate != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reportButton
                        .getLayoutParams();
                layoutParams.setMargins(offsetPx, 0, 0, alignRawPx);
                reportButton.setLayoutParams(layoutParams);
                reportButton.setOnClickListener(reportClickListener);
                String currentNightMode = readerDelegate.getThemeName();
                if ("defaultDark".equals(currentNightMode)) {
                    reportButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                    reportButton.setTextColor(context.getResources()
                            .getColor(R.color.ff76310f));
                } else {
                    reportButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                    reportButton.setTextColor(context.getResources().getColor(R.color.ee6420));
                }
                // The label and enabled state are set before the button becomes visible, so it
                // never appears with a stale state.
                updateReportButton(type, readerSite);
                reportButton.setVisibility(View.VISIBLE);
            }
        } else {
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the key for this type and site: when present the button is disabled and shows the
     * success text, otherwise it is enabled with the normal report text.
     */
    public final void updateReportButton(int type, String readerSite) {
        String uuidKey = buildReportKey(type, readerSite);
        if (reportedSites.contains(uuidKey)) {
            reportButton.setEnabled(false);
            reportButton.setText(context.getResources()
                    .getString(R.string.bdreader_failed_site_report_button_success_text));
        } else {
            reportButton.setEnabled(true);
            reportButton.setText(context.getResources()
                    .getString(R.string.bdreader_failed_site_report_button_text));
        }
    }

    public void hideRetryButton() {
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
            errorShowing = false;
        }
    }

    /**
     * Hides only the change-site and report buttons, leaving the retry button, the overlay and
     * errorShowing as they are.
     */
    public void hideChangeSiteButtons() {
        if (changeSiteButton != null) {
            changeSiteButton.setVisibility(View.GONE);
        }
        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }
    }

    public void hideSubRegionButton() {
        if (subRegionButton != null) {
            subRegionButton.setVisibility(View.GONE);
        }
    }
}
