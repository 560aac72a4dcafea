/*
 * Shows one recommended app inside a RelativeLayout, using one of three layouts chosen by the XML
 * dialogType attribute. The constructor reads that attribute, inflates the matching layout, asks
 * RecommendNodesHelper to refresh, binds the child views and then runs updateView. setBonusResult
 * runs updateView again. updateView hides the content once a click cap is reached; otherwise it
 * fetches nodes asynchronously, picks one of the first five at random, fills the logo, name, tags
 * and description, and reports an exposure code that depends on dialogType. updateButtonState
 * later rewrites the enabled state and text of the action button, and the button's click opens the
 * product detail, reports a click and calls the HideListener.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SdkLog;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;

import java.util.List;
import java.util.Random;

public class RecommendedAppView extends RelativeLayout {

    private BonusResultBean bonusResult;

    private RelativeLayout contentLayout;

    private ImageView appLogoView;
    private TextView appNameView;
    private TextView downloadView;

    private ShapeTextView tag1View, tag2View;
    private LinearLayout tagsLayout;
    private TextView descView;
    private MultipleTextView countDownView;

    /**
     * Read once in the constructor and never changed afterwards; it picks the layout, whether the
     * button text carries a seconds counter (only 1), and which report codes are sent. It defaults
     * to 0 when the attribute is absent.
     */
    private int dialogType = 0;// 0 正常 1 弹窗 2 小弹窗

    public RecommendedAppView(Context context) {
        this(context, null);
    }

    public RecommendedAppView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be recycled only after the value has been read from it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecommendedNodesView);
        dialogType = ta.getInt(R.styleable.RecommendedNodesView_dialogType, 0);
        ta.recycle();
        // Each layout is inflated with this view as root, so initViews can find the ids. The code
        // null-checks countDownView and descView, so a layout without those ids still works.
        if (dialogType == 2) {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_dialog_small, this);

        } else if (dialogType == 1) {
            // Only the type 1 popup puts a pop_recommend stat at construction time; types 0 and 2
            // put none here.
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key,
                    DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc,true);
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_dialog, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_recommended_nodes_item, this);
        }

        // refresh is called before initViews, because initViews ends in updateView, which reads
        // the helper's config and calls fetchNodes.
        RecommendNodesHelper.getInstance().refresh();
        initViews();
    }

    public void setHideListener(HideListener listener) {
        this.dismissListener = listener;
    }

    public interface HideListener {
        void hide();
    }

    /**
     * Called at the end of every button click that isn't a fast double click; while it is null the
     * click only navigates and reports.
     */
    private HideListener dismissListener;

    private void initViews() {

        contentLayout = findViewById(R.id.rl_content);
        appLogoView = findViewById(R.id.iv_app_logo);
        appNameView = findViewById(R.id.tv_app_name);
        downloadView = findViewById(R.id.tv_app_download);
        tagsLayout = findViewById(R.id.ll_tags);
        tag1View = findViewById(R.id.stv_tag1);
        tag2View = findViewById(R.id.stv_tag2);
        descView = findViewById(R.id.tv_app_desc);
        countDownView = findViewById(R.id.mtv_btn_count_down);

        updateView();
    }

    /**
     * Passing time 0 takes the no-counter branch of updateButtonState, so the counter view is
     * hidden and the button shows its plain text.
     */
    public void setButtonEnabled(boolean enable) {
        updateButtonState(enable, 0);
    }

    /**
     * Set by the fetch callback in updateView or by setCurrentApp, and read by updateButtonState
     * and by the click handler. setCurrentApp does not redraw any view.
     */
    private RecommendNodesBean.ListBean currentApp;

    public RecommendNodesBean.ListBean getCurrentApp() {
        return currentApp;
    }

    public void setCurrentApp(RecommendNodesBean.ListBean currentApp) {
        this.currentApp = currentApp;
    }

    public void setBonusResult(BonusResultBean bonusResult) {
        this.bonusResult = bonusResult;
        updateView();
    }

    public void updateView() {

        // The cap applies only when a config exists and popupMaxClickNum is positive. For example,
        // with a max of 3, a clickNum of 1 and a stored today counter of 3, the content is hidden
        // and no fetch happens.
        RecommendNodesCfgBean cfg = RecommendNodesHelper.getInstance().config;
        if (cfg != null && 0 < cfg.getPopupMaxClickNum()) {
            if (cfg.getClickNum() >= cfg.getPopupMaxClickNum()
                    || TodaySpUtils.getInt("clickPopopDownload", 0) >= cfg.getPopupMaxClickNum()
            ) {
                SdkLog.d("单日推荐点击数大于最大点击上限");
                contentLayout.setVisibility(View.GONE);
                return;
            }
        }

        // The callback sets contentLayout visible or gone on every run, so a later updateView can
        // show content that an earlier one hid, and the reverse.
        RecommendNodesHelper.getInstance().fetchNodes(new RecommendNodesHelper.NodesCallback() {
            @Override
            public void onNodes(RecommendNodesBean noticeBean) {
                if (noticeBean != null && noticeBean.getList() != null && noticeBean.getList().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    List<RecommendNodesBean.ListBean> nodes = noticeBean.getList();
                    // With 8 nodes, only the first 5 are kept and nextInt(5) returns an index from
                    // 0 to 4, so nodes beyond the fifth are never shown.
                    if (nodes.size() > 5) {
                        nodes = nodes.subList(0, 5);
                    }
                    int selIndex = new Random().nextInt(nodes.size());
                    currentApp = nodes.get(selIndex);

                    GlideUtils.with(getContext(), currentApp.getAppIcon(),
                            appLogoView, ScreenUtils.dp2px(getContext(), 7));

                    appNameView.setText(currentApp.getAppName());
                    // An installed package gets the "打开" text and the first background; otherwise
                    // it gets "去赚钱" and the second. Only dialogType 1 appends " ( 3 )" and shows
                    // the counter view; the other types hide it.
                    if (AppInfo2.isInstalled(currentApp.getPackageName(),
                            getContext())) {
                        if (dialogType == 1) {
                            if (countDownView != null) {
                                countDownView.setVisibility(View.VISIBLE);
                            }
                            downloadView.setText("打开 ( 3 )");

                        } else {
                            downloadView.setText("打开");
                            if (countDownView != null) {
                                countDownView.setVisibility(View.GONE);
                            }
                        }

                        downloadView.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));
                    } else { //未安装
                        if (dialogType == 1) {
                            if (countDownView != null) {
                                countDownView.setVisibility(View.VISIBLE);

                            }
                            downloadView.setText("去赚钱 ( 3 )");
                        } else {
                            downloadView.setText("去赚钱");
                            if (countDownView != null) {
                                countDownView.setVisibility(View.GONE);
                            }
                        }

                        downloadView.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
                    }
                    // A new listener replaces the previous one on each callback run. It reads the
                    // currentApp field when clicked, not the app chosen at that moment.
                    downloadView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick(v)) {
                                return;
                            }
                            // The target argument is the app id followed by "auto", so app id 42
                            // gives "42auto".
                            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL",
                                    currentApp.getAppId() + "auto");
                            // Click report codes are 18 for type 0, 2 for type 1 and 20 for type
                            // 2. Only types 0 and 1 also put a delayed stat.
                            if (dialogType == 0) {
                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.referral_box_open_app_click.key,
                                        DelayPutStatHelper.DelayPutStatMnum.referral_box_open_app_click.loc,true);
                                RecommendNodesHelper.getInstance().reportRecommend(currentApp.getAppId()
                                        , currentApp.getAppVersionCode(), currentApp.getAppVersionName(), 18, currentApp.getPackageName());
                            } else if (dialogType == 1) {

                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend_open_app_click.key,
                                        DelayPutStatHelper.DelayPutStatMnum.pop_recommend_open_app_click.loc,true);
                                RecommendNodesHelper.getInstance().reportRecommend(currentApp.getAppId()
                                        , currentApp.getAppVersionCode(), currentApp.getAppVersionName(), 2, currentApp.getPackageName());

                            } else if (dialogType == 2) {
                                RecommendNodesHelper.getInstance().reportRecommend(currentApp.getAppId()
                                        , currentApp.getAppVersionCode(), currentApp.getAppVersionName(), 20, currentApp.getPackageName());
                            }

                            if (dismissListener != null) {
                                dismissListener.hide();
                            }
                        }
                    });


                    // The tag row is hidden only when appType is 0 and tags is null. With appType
                    // 0 and an empty tag list the row stays visible, although both tags end up
                    // gone.
                    if (currentApp.getAppType() == 0 && currentApp.getTags() == null) {
                        tagsLayout.setVisibility(View.GONE);
                    } else {
                        tagsLayout.setVisibility(View.VISIBLE);
                    }

                    // tag1 shows a type label only for appType 1 or 2; any other value hides it.
                    if (currentApp.getAppType() == 1) {
                        tag1View.setVisibility(View.VISIBLE);
                        tag1View.setText("游戏");
                    } else if (currentApp.getAppType() == 2) {
                        tag1View.setVisibility(View.VISIBLE);
                        tag1View.setText("应用");
                    } else {
                        tag1View.setVisibility(View.GONE);
                    }

                    // Only the first tag is shown, and never in the small dialog (type 2).
                    if (currentApp.getTags() != null && currentApp.getTags().size() > 0 && dialogType != 2) {
                        tag2View.setVisibility(View.VISIBLE);

                        tag2View.setText(currentApp.getTags().get(0));
                    } else {
                        tag2View.setVisibility(View.GONE);
                    }


                    if (descView != null) {
                        descView.setText(currentApp.getAppBrief());
                    }

                    // Exposure codes are 17, 15 and 19 for types 0, 1 and 2. They are sent every
                    // time the callback fills the view, so each updateView can report once more.
                    if (dialogType == 0) {
                        RecommendNodesHelper.getInstance().reportRecommend(currentApp.getAppId()
                                , currentApp.getAppVersionCode(), currentApp.getAppVersionName(), 17, currentApp.getPackageName());
                    } else if (dialogType == 1) {
                        RecommendNodesHelper.getInstance().reportRecommend(currentApp.getAppId()
                                , currentApp.getAppVersionCode(), currentApp.getAppVersionName(), 15, currentApp.getPackageName());
                    } else if (dialogType == 2) {
                        RecommendNodesHelper.getInstance().reportRecommend(currentApp.getAppId()
                                , currentApp.getAppVersionCode(), currentApp.getAppVersionName(), 19, currentApp.getPackageName());
                    }

                } else {
                    // A null bean, a null list or an empty list hides the whole content block.
                    contentLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * When currentApp is null, the not-installed branch is taken. A time of 0 or less always gives
     * the plain text with the counter hidden; a positive time shows the counter only for
     * dialogType 1. For example, an installed app in type 1 with time 2 shows "打开 ( 2 )", and the
     * counter content is "2".
     */
    public void updateButtonState(boolean enabled, long time) {
        // The enabled flag is applied before the text, whatever branch follows, so a disabled
        // button can still show a counter.
        downloadView.setEnabled(enabled);
        if (currentApp != null && AppInfo2.isInstalled(currentApp.getPackageName(),
                getContext())) {
            if (time <= 0) {
                downloadView.setText("打开");
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                }
            } else if (dialogType == 1) {

                if (countDownView != null) {
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(time + "");
                }
                downloadView.setText("打开 ( " + time + " )");
            } else {
                downloadView.setText("打开");
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                }

            }
            // The background is set again on every call, matching the one updateView chose for an
            // installed app.
            downloadView.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r24_bg_c446_7b10));

        } else { //未安装
            // The not-installed branch mirrors the installed one, differing only in the text and
            // in the background drawable set at its end.
            if (time <= 0) {
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                }
                downloadView.setText("去赚钱");
            } else if (dialogType == 1) {
                if (countDownView != null) {
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(time + "");
                }
                downloadView.setText("去赚钱 ( " + time + " )");
            } else {
                downloadView.setText("去赚钱");
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                }

            }

            downloadView.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
        }


    }

}
