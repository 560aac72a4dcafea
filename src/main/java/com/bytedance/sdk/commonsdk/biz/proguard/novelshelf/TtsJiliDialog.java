/*
 * Shows a non-cancelable reward dialog for listen-to-book whose text comes from an EventPayload in
 * the fragment arguments and whose colors follow night mode. Views are found and themed in
 * initViews, which then notifies the presenter, before onCreateView fills in the text. The public
 * presenter supplies the host activity through a weak reference and the payload used on click.
 * Each button dismisses the dialog and finishes that activity. The free button then launches a
 * reward ad and the VIP button asks for a shelf refresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseDialogFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbiz.TtsRewardCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbiz.TtsRewardHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbiz.TtsRewardResultListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reward2.RewardAdLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import app.novel.shelf.NovelCommentManager;
import novelreader.core.sdk.module.tts.reward.EventPayload;

/**
 * 听书激励弹窗
 */
public class TtsJiliDialog extends BaseDialogFragment implements View.OnClickListener {
  public TextView titleView, descView, button1, button2;
  public ImageView closeButton;
  public View divider1, divider2;
  public RelativeCardView rootLayout;
  /**
   * Set from outside. While it is null, every button only dismisses the dialog: no activity is
   * finished, no ad is launched and no event is reported.
   */
  public com.bytedance.sdk.commonsdk.biz.proguard.novelreader.TtsJiliDialogController presenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.novel_reader_tts_jili_dialog, null, false);
    // Runs first so the view fields exist and are themed before the argument text is written into
    // them.
    initViews(view);

    // 数据来自外部传入
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The payload is read from the "ttsJiliData" key. A missing bundle or payload leaves the
      // layout's default texts in place.
      EventPayload data = (EventPayload) bundle.get("ttsJiliData");
      if (data != null) {
        if (titleView != null) {
          // showAltTitle chooses which of the two titles to display. For example, true shows
          // altTitle.
          titleView.setText(data.showAltTitle ? data.altTitle : data.title);
        }
        if (descView != null) {
          descView.setText(data.desc);
        }
        if (button1 != null) {
          button1.setText(data.freeButtonText);
        }
        if (button2 != null) {
          button2.setText(data.vipButtonText);
        }
      }
    }

    button1.setOnClickListener(this);
    button2.setOnClickListener(this);
    closeButton.setOnClickListener(this);

    // With this set, back presses and outside touches do not close the dialog, so only the three
    // clickable views can close it.
    setCancelable(false);

    return view;
  }

  /**
   * Each view gets one value for night mode and another for day, read once from NightModeHelper.
   * Views that were not found are skipped.
   */
  public final void applyTheme() {
    boolean isNightMode = com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper.isNightMode();

    if (rootLayout != null) {
      rootLayout.setCardBackgroundColor(isNightMode ? 0xFF1B1B1B : 0xFFFFFFFF);
    }

    if (titleView != null) {
      titleView.setTextColor(isNightMode ? 0xFF666666 : 0xFF000000);
    }

    if (descView != null) {
      descView.setTextColor(isNightMode ? 0xFF444444 : 0xFF999999);
    }

    if (button1 != null) {
      button1.setTextColor(isNightMode ? 0xFF666666 : 0xFF333333);
    }

    if (button2 != null) {
      button2.setTextColor(isNightMode ? 0xFF773214 : 0xFFFF5519);
    }

    if (divider1 != null) {
      divider1.setBackgroundColor(isNightMode ? 0xFF333333 : 0xFFE0E0E0);
    }
    if (divider2 != null) {
      divider2.setBackgroundColor(isNightMode ? 0xFF333333 : 0xFFE0E0E0);
    }

    if (closeButton != null) {
      closeButton.setImageResource(isNightMode ? R.drawable.novel_reader_tts_jili_dialog_close_night : R.drawable.novel_reader_tts_jili_dialog_close_day);
    }
  }

  @Override
  public void onClick(View v) {
    // Every branch dismisses first and then finishes the host activity, but only if the weak
    // reference still holds it.
    if (v == closeButton) {
      dismiss();
      if (presenter != null) {
        Activity activity = presenter.activityRef == null ? null : presenter.activityRef.get();
        if (activity != null) {
          presenter.activityRef.get().finish();
        }
      }
    } else if (v == button1) {
      dismiss();
      if (presenter != null) {
        Activity activity = presenter.activityRef == null ? null : presenter.activityRef.get();
        if (activity != null) {
          presenter.activityRef.get().finish();
        }
        EventPayload data = presenter.ttsJiliData;
        if (data != null) {
          // The payload's reward params are stored in the shared TtsRewardHolder before the ad
          // launch, with new callback and listener objects for each launch.
          TtsRewardHolder.rewardParams = data.getRewardParams();
          RewardAdLauncher.INSTANCE.launch(new TtsRewardCallback(), new TtsRewardResultListener());
        }
        // Reported whenever a presenter exists, even if there is no payload and no ad was
        // launched.
        NovelUtils.reportEvent("novel", "click", "afd", "1429", "tts_free", null, null);
      }
    } else if (v == button2) {
      dismiss();
      if (presenter != null) {
        Activity activity = presenter.activityRef == null ? null : presenter.activityRef.get();
        if (activity != null) {
          presenter.activityRef.get().finish();
        }
        if (presenter.ttsJiliData != null) {
          // The refresh runs only when the presenter carries a payload, and it uses the
          // application context rather than the activity that was just finished.
          NovelCommentManager.getInstance(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext()).refreshShelf("memberReaderTTSReward");
        }
        NovelUtils.reportEvent("novel", "click", "tts_popup", null, "vip", null, null, null);
      }
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Window features must be requested before the dialog's content is set, so this happens right
    // after creation. The transparent background lets the card's own background show.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(getActivity().getResources()
        .getDrawable(android.R.color.transparent));
    return dialog;
  }

  @SuppressLint("PrivateResource")
  public final void initViews(View view) {
    rootLayout = (RelativeCardView) view.findViewById(R.id.root_layout);
    titleView = (TextView) view.findViewById(R.id.tv_title);
    // These resource colors are overwritten for all four text views when applyTheme runs at the
    // end of this method.
    titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

    descView = (TextView) view.findViewById(R.id.tv_desc);
    descView.setTextColor(NovelAdUtils.getResColor(R.color.GC3));

    button1 = (TextView) view.findViewById(R.id.tv_btn_1);
    button1.setTextColor(NovelAdUtils.getResColor(R.color.GC1));

    button2 = (TextView) view.findViewById(R.id.tv_btn_2);
    button2.setTextColor(NovelAdUtils.getResColor(R.color.NC1));

    divider1 = view.findViewById(R.id.v_line_1);
    divider2 = view.findViewById(R.id.v_line_2);
    closeButton = (ImageView) view.findViewById(R.id.iv_close);

    applyTheme();

    if (presenter != null) {
      // The presenter hears about this only after every view field is assigned and themed.
      presenter.onViewsInitialized();
    }
  }
}
