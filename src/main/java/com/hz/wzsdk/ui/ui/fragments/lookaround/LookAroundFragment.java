/*
 * Shows a product screen with two vertical lists, an achievement banner, pull-to-refresh and an
 * empty-state layout. The recommend list shows at most two items from the matrix high list, and
 * the other list shows the full detail list. initView binds views and adapters, and initListener
 * wires the refresh, retry, customer-service and achievement taps. getData sends two requests
 * through the injected presenter, and each result comes back through its own AchieveView callback,
 * which toggles the matching sections. A delayed guide highlights the first recommended row on the
 * first successful load, limited by a stored counter.
 */
package com.hz.wzsdk.ui.ui.fragments.lookaround;

import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.guide.GuideListener;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.view.AchieveView;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.ui.adapter.lookaround.LookAroundAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Implements AchieveView so the presenter can deliver matrix and achievement results, and
 * failures, straight to this fragment.
 */
public class LookAroundFragment extends BaseCoreFragment implements AchieveView {

    private ImageView stvOlineService;

    private RecyclerView crvList;
    private RecyclerView crvListRecommend;
    private SwipeRefreshLayout swipe;
    private RelativeLayout rlHasProduct;
    private RelativeLayout rlNoProduct;
    private LinearLayout llRecommend;
    private LinearLayout llMore;
    private LookAroundAdapter lookAroundAdapter;
    private LookAroundAdapter lookAroundRecAdapter;
    @InjectPresenter
    com.bytedance.sdk.commonsdk.biz.proguard.presenter5.AchievePresenter presenter;
    private long lastRefreshTime;
    protected boolean isPullRefresh;
    private RelativeLayout rlAchieve;
    private TextView tvAchieveTitle;
    private ShapeTextView tvAchieveLook;
    private GuideCaseView guideCaseView;

    /**
     * Sends two independent requests, so the matrix and achievement callbacks each call
     * hideLoading for themselves, in whatever order they arrive. The first argument is passed as a
     * fixed 0.
     */
    private void getData() {
        presenter.loadRecAppMatrix(0, pageNum, pageSize);
        presenter.loadAchieveTasks();
    }

    /**
     * Every caller except the swipe listener resets this to 1, and nothing here increments it, so
     * requests always ask for the first page.
     */
    private int pageNum = 1; // 当前页码
    private int pageSize = 10; // 每页条目数量

    /**
     * Guards the guide to once per fragment instance. It is cleared only after a guide is actually
     * shown, so a load whose row 0 was not yet laid out leaves it true for a later retry.
     */
    private boolean isfirst = true;

    /**
     * Two gates apply: the per-instance flag, and the persistent "openAppTime" counter in SPUtils,
     * which rises by one each time the guide is shown. For example, a stored 2 lets the guide show
     * and become 3, and from then on every call returns at once.
     */
    private void showDowloadGuide(MatrixBean.ListBean item) {
        if (!isfirst){
            return;
        }

        if (SPUtils.getInt("openAppTime",0)>=3){
            return;
        }

        // The 100 ms delay gives the recommend list time to lay out row 0, because
        // findViewByPosition returns null for a row that is not attached yet.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be hidden by the time the runnable fires; showing the guide
                // then would cover another page.
                if (!isSupportVisible()) return;
                Animation alphaAnimation = new AlphaAnimation(1f,0f);
                alphaAnimation.setDuration(200);
                int width = (int) ResUtils.getResources().getDimension(R.dimen.dp_80);
                int height = (int) ResUtils.getResources().getDimension(R.dimen.dp_40);
                RecyclerView.LayoutManager layoutManager = crvListRecommend.getLayoutManager();
                // The cast below needs a LinearLayoutManager, which initView installs on
                // crvListRecommend.
                if (!(layoutManager instanceof LinearLayoutManager)){
                    return;
                }
                View topView = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
                if (topView!=null){
                    int viewTop[] = new int[2];
                    // Takes row 0's top in screen coordinates. The highlight sits dp_66 in from
                    // the right screen edge and dp_40 below that top, sized dp_80 by dp_40, and
                    // its text sits dp_60 below the top.
                    topView.getLocationOnScreen(viewTop);
                    int top = viewTop[1];
                    guideCaseView =new GuideCaseView.Builder(_mActivity)
                            .setPositionAndSize((int) (ScreenUtils.getScreenWidth(_mActivity) - ResUtils.getResources().getDimension(R.dimen.dp_66)),
                                    top+(int)getResources().getDimension(R.dimen.dp_40),
                                    width,height
                                    , new GuideClickListener() {
                                        @Override
                                        public void onGuideClick() {
                                            // Tapping the highlighted spot opens the product
                                            // detail route with the item's appId followed by
                                            // "auto".
                                            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", item.getAppId()+"auto");
                                        }
                                    }).setIcon(R.drawable.ic_lookaround_guide)
                            .setRadius(5)
                            .setTextMarginTop(top + (int) ResUtils.getResources().getDimension(R.dimen.dp_60))
                            .setDismissOnTouch().setNeedPoint()
                            .setOnDismissListener(new GuideListener() {
                                @Override
                                public void onGuideShow(String guideText) {

                                }
                                @Override
                                public void onGuideDismiss(String guideText) {

                                }
                            }).build();

// 显示引导层
                    guideCaseView.show();
                    isfirst = false;
                    // Reads and writes the counter after showing, so each displayed guide uses up
                    // one of the three allowed displays.
                    SPUtils.putInt("openAppTime",SPUtils.getInt("openAppTime",0)+1);
                }
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Dismisses through the guideCaseView field, which holds the guide most
                        // recently built.
                        guideCaseView.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        },100);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_around;
    }

    @Override
    protected void initData() {
        // Starts from page 1 and shows the loading view before the first fetch.
        pageNum = 1;
        showLoading(null);
        getData();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads without resetting pageNum; onRecAppMatrixSuccess or
        // onRecAppMatrixFail stops the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });
        stvOlineService.setOnClickListener(v -> {
            // Drops rapid repeat taps so the customer-service screen is not opened twice.
            if (ClickUtils.isFastDoubleClick(v)) return;
            ContactServiceManager.getInstance().openCustomerService();

        });

        // The empty-state layout doubles as a retry button that reloads from page 1.
        rlNoProduct.setOnClickListener(v -> {
            showLoading(null);
            pageNum = 1;
            getData();

        });
        tvAchieveLook.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            // Records the achievement-entry stat before navigating to the achievement task screen.
            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.achievement_in_discover_page.key,
                    DelayPutStatHelper.DelayPutStatMnum.achievement_in_discover_page.loc,
                    true);
            QuickManager.INSTANCE.startWithAndroid(getContext(), "ACHIEVE_TASK");
        });

    }


    @Override
    protected void initView() {
        // The page-show stat is sent every time the view is built.
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.discover_the_page_show.key,
                DelayPutStatHelper.DelayPutStatMnum.discover_the_page_show.loc,
                true);
        stvOlineService = findViewById(R.id.stv_oline_service);
        crvList = findViewById(R.id.crv_list);
        crvListRecommend = findViewById(R.id.crv_list_recommend);
        swipe = findViewById(R.id.swipe);
        rlHasProduct = findViewById(R.id.rl_has_product);
        rlNoProduct = findViewById(R.id.rl_no_product);
        llRecommend = findViewById(R.id.ll_recommend);
        llMore = findViewById(R.id.ll_more);
        crvList.setLayoutManager(new LinearLayoutManager(getContext()));
        crvListRecommend.setLayoutManager(new LinearLayoutManager(getContext()));

        crvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds dp_10 of space below every item; the same spacing is used for the recommend
                // list.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);

            }
        });

        crvListRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        // Two separate instances of the same adapter class, so each list keeps its own data
        // through replaceAll.
        lookAroundAdapter = new LookAroundAdapter(_mActivity);
        lookAroundRecAdapter = new LookAroundAdapter(_mActivity);
        crvList.setAdapter(lookAroundAdapter);
        crvListRecommend.setAdapter(lookAroundRecAdapter);
        rlAchieve = findViewById(R.id.rl_achieve);
        tvAchieveTitle = findViewById(R.id.tv_achieve_title);
        tvAchieveLook = findViewById(R.id.tv_achieve_look);
    }

    @Override
    public void onRecAppMatrixSuccess(MatrixBean app) {
        // Both the loading view and the refresh spinner are cleared before any branching, so every
        // outcome stops them.
        hideLoading(null);
        swipe.setRefreshing(false);
        if (app != null) {
            // Content is shown if either list has items; a null bean or two empty lists fall
            // through to the empty-state layout.
            if ((app.getHighList() != null && app.getHighList().size() != 0)
                    || (app.getDetailList() != null && app.getDetailList().size() != 0)) {
                rlNoProduct.setVisibility(View.GONE);
                rlHasProduct.setVisibility(View.VISIBLE);
                if (app.getHighList() != null && app.getHighList().size() > 0) {
                    List<MatrixBean.ListBean> highList = app.getHighList();
                    // With more than two items, shuffles the bean's own list in place and shows
                    // the first two. For example, five items give two picked at random. With one
                    // or two items, they are shown in the order given.
                    if (highList.size() > 2) {
                        Collections.shuffle(highList);  // 调用shuffle函数打乱顺序
                        lookAroundRecAdapter.replaceAll(highList.subList(0, 2));
                    } else {
                        lookAroundRecAdapter.replaceAll(highList);
                    }
                    // Index 0 is the first item shown in the recommend adapter in both branches,
                    // so the guide's tap opens the product under the highlight.
                    showDowloadGuide(highList.get(0));
                    llRecommend.setVisibility(View.VISIBLE);
                } else {
                    llRecommend.setVisibility(View.GONE);
                }
                // The detail list is handled independently, so either section can appear alone.
                if (app.getDetailList() != null && app.getDetailList().size() > 0) {
                    llMore.setVisibility(View.VISIBLE);
                    lookAroundAdapter.replaceAll(app.getDetailList());
                } else {
                    llMore.setVisibility(View.GONE);
                }
            } else {
                rlHasProduct.setVisibility(View.GONE);
                rlNoProduct.setVisibility(View.VISIBLE);
            }
        } else {
            rlHasProduct.setVisibility(View.GONE);
            rlNoProduct.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRecAppMatrixFail(String message) {
        hideLoading(null);
        // Like the success path, this stops the swipe refresh indicator.
        swipe.setRefreshing(false);
        // Unlike the success path, visibility is left as it was; only the empty view is hidden and
        // the message is shown as a toast.
        hideEmptyView();
        ToastUtils.toast(message);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume without showing the loading view, so returning to the screen
        // refreshes the data quietly.
        pageNum = 1;
        getData();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String str = (String) event;
            // Only the exact string "update_app_list" triggers a reload; every other event is left
            // to super.
            if ("update_app_list".equals(str)) {
                pageNum = 1;
                showLoading(null);
                getData();
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Closes an open guide before normal back handling. guideCaseView stays null until a guide
        // has been built.
        if (guideCaseView!=null){
            guideCaseView.dismiss();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onAchieveTaskSuccess(AchieveTaskListBean achieveTaskListBean) {
        hideLoading(null);
        // A null result hides the banner. sceneStatus 1 formats title1 with earnAgainAmount and
        // receiveAmount, 2 formats title2 with receiveAmount, and 3 uses title3 as plain text. Any
        // other value leaves the banner as it was.
        if (achieveTaskListBean != null) {
            if (achieveTaskListBean.getSceneStatus() == 0) {
                rlAchieve.setVisibility(View.GONE);

            } else if (achieveTaskListBean.getSceneStatus() == 1) {
                rlAchieve.setVisibility(View.VISIBLE);
                // The formatted string is parsed as HTML, so markup in the resource template
                // styles the amounts.
                tvAchieveTitle.setText(Html.fromHtml(String.format(_mActivity.getResources().getString(R.string.hzwz_text_achieve_title1),
                        achieveTaskListBean.getEarnAgainAmount(), achieveTaskListBean.getReceiveAmount())));
            } else if (achieveTaskListBean.getSceneStatus() == 2) {
                rlAchieve.setVisibility(View.VISIBLE);
                tvAchieveTitle.setText(Html.fromHtml(String.format(_mActivity.getResources().getString(R.string.hzwz_text_achieve_title2),
                        achieveTaskListBean.getReceiveAmount())));
            } else if (achieveTaskListBean.getSceneStatus() == 3) {
                rlAchieve.setVisibility(View.VISIBLE);
                tvAchieveTitle.setText(_mActivity.getResources().getString(R.string.hzwz_text_achieve_title3));
            }

        } else {
            rlAchieve.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAchieveTaskFailed(String msg) {
        hideLoading(null);
        // Achievement failures hide the banner silently, with no toast, unlike matrix failures.
        rlAchieve.setVisibility(View.GONE);
    }
}
