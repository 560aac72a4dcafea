/*
 * A vertical LinearLayout that stacks a header loading layout, a FrameLayout holding the content
 * view, and a footer loading layout. Negative top and bottom padding hides the header and footer.
 * When a subclass reports the content is at an edge, onInterceptTouchEvent takes the gesture, and
 * onTouchEvent turns finger movement into scrollY offsets through pullHeaderBy or pullFooterBy,
 * which update pull progress and the header or footer state. On release, that state decides
 * whether a refresh starts, and resetHeader or resetFooter animate back through the Scroller,
 * driven frame by frame by computeScroll. Subclasses supply the content view and the edge checks,
 * and listener callbacks are posted after the smooth-scroll duration.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.LayoutOnceListener;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.LayoutRequestTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.PullNotifyTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.RefreshResetRunner;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.ScrollToTopTask;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.ViewCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.ViewRef;

import java.util.Objects;


public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ViewRef<T> {
  public T refreshableView;
  public FrameLayout refreshableContainer;
  public OnRefreshListener<T> onRefreshListener;
  public LoadingLayout headerLayout;
  public LoadingLayout footerLayout;
  /**
   * Decides which LoadingLayout createHeaderLayout builds; it must be set before init runs to have
   * any effect.
   */
  public HeaderStyle headerStyle = HeaderStyle.Common_STYLE_HEADER;
  public int headerHeight;
  public int footerHeight;

  /**
   * Y of the last handled event for the active pointer; each move measures its delta from here and
   * then overwrites it.
   */
  public float lastMotionY = -1;
  public boolean headerEnabled = true;
  public boolean footerEnabled = false;

  public boolean touchEnabled = true;

  /**
   * Shared between onInterceptTouchEvent, which sets it, and onTouchEvent, which clears it on
   * release, on a lost pointer or when no edge is ready.
   */
  public boolean isDragging = false;
  public RefreshState headerState = RefreshState.NONE;
  public RefreshState footerState = RefreshState.NONE;

  /**
   * Any value of 0 or below means no limit, and only pullHeaderBy reads it, so footer pulls are
   * never capped.
   */
  public int maxPullHeight = -1;
  /**
   * Id of the finger whose movement drives the pull; it is looked up again on every move because
   * pointer indices can shift.
   */
  public int activePointerId = MotionEvent.INVALID_POINTER_ID;
  /**
   * Fractional part of earlier pull deltas, carried forward so slow drags still add up to whole
   * pixels.
   */
  private float pullRemainder = 0f;


  public void setMaxPullHeight(int maxPullHeight){
    this.maxPullHeight = maxPullHeight;
  }

  public PullToRefreshBase(Context context) {
    super(context);
    init(context, null);
  }

  public PullToRefreshBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * These static helpers let code that holds only a base instance reach its fields and methods
   * directly.
   */
  public static LoadingLayout getHeaderLayoutOf(PullToRefreshBase base) {
    return base.headerLayout;
  }

  public static LoadingLayout getFooterLayoutOf(PullToRefreshBase base) {
    return base.footerLayout;
  }

  public static void setTouchEnabledOf(PullToRefreshBase base, boolean touchEnabled) {
    base.touchEnabled = touchEnabled;
  }

  private void setTouchEnabled(boolean touchEnabled) {
    this.touchEnabled = touchEnabled;
  }

  public static OnRefreshListener getOnRefreshListenerOf(PullToRefreshBase base) {
    return base.onRefreshListener;
  }

  public static void updateLayoutPaddingOf(PullToRefreshBase base) {
    base.updateLayoutPadding();
  }

  public static void smoothScrollToOf(PullToRefreshBase base, int newScrollY, int duration) {
    base.smoothScrollTo(newScrollY, duration);
  }

  private int getCurrentScrollY() {
    return getScrollY();
  }

  private int consumePullDelta(float delta) {
    // The cast truncates toward zero and the leftover is kept. Two moves of 0.7 give step 0 with
    // remainder 0.7, then total 1.4, step 1, remainder about 0.4.
    float total = delta + pullRemainder;
    int step = (int) total;
    pullRemainder = total - step;
    return step;
  }

  /**
   * 滚动控制器
   */
  public Scroller scroller;

  /**
   * Scaled slop read from ViewConfiguration in init; a move must exceed it before interception is
   * considered unless a refresh is running.
   */
  public int touchSlop;

  /**
   * 开始header刷新
   */
  public void startHeaderRefreshing() {
    // Returning early keeps repeated calls from re-notifying the listener.
    if (isHeaderRefreshing()) {
      return;
    }
    headerState = RefreshState.REFRESHING;
    onStateChanged(headerState, true);
    if (null != headerLayout) {
      headerLayout.onStateChanged(headerState);
    }

    if(onRefreshListener != null){
      // The notification is delayed by the same duration resetHeader uses for its scroll; nothing
      // is posted when no listener is set.
      postDelayed(new PullNotifyTask(this), getSmoothScrollDuration());
    }
  }

  /**
   * 开始footer刷新
   */
  public void startFooterRefreshing() {
    if (isFooterRefreshing()) {
      return;
    }
    footerState = RefreshState.REFRESHING;
    onStateChanged(footerState, false);
    if (null != footerLayout) {
      footerLayout.onStateChanged(footerState);
    }

    if (onRefreshListener != null) {
      // The listener field is read when the runnable runs, not when it is posted.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          onRefreshListener.onPullUpToRefresh(PullToRefreshBase.this);
        }
      }, getSmoothScrollDuration());
    }
  }

  /** A footer refresh asked for by the list (load more); subclasses may run their own. */
  public void onFooterRefresh() {
    startFooterRefreshing();
  }

  /** How long a finished refresh waits before its state goes back to RESET. */
  public int getResetDelay() {
    return getSmoothScrollDuration();
  }

  /**
   * 刷新完成后还原的实现
   */
  public void refreshWithMessage(final boolean success, String msg) {
    // Only an active header refresh is completed; footer state is left as it is.
    if (isHeaderRefreshing()) {
      headerState = RefreshState.RESET;
      onStateChanged(headerState, true);
      // Turning touch off makes onInterceptTouchEvent return false at once, so no new pull starts
      // while the header shows its completion. headerLayout must be non-null here.
      touchEnabled = false;
      RefreshResetRunner resetRunner = new RefreshResetRunner(PullToRefreshBase.this);
      headerLayout.refreshComplete(success, msg, resetRunner);
    }
  }

  /**
   * 设置header是否可用
   */
  public void setHeaderEnabled(boolean enabled) {
    headerEnabled = enabled;
  }

  /**
   * 设置footer是否可用
   */
  public void setFooterEnabled(boolean enabled) {
    this.footerEnabled = enabled;
  }

  /**
   * 是否可以下拉header
   */
  public boolean canPullHeader() {
    return headerEnabled && headerLayout != null;
  }

  /**
   * 是否可以上拉footer
   */
  public boolean canPullFooter() {
    return footerEnabled && footerLayout != null;
  }

  /**
   * 满足下拉或上拉条件时拦截触摸事件
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!touchEnabled) {
      return false;
    }
    // Interception needs at least one pullable side, meaning it is enabled and has a layout.
    if (!(canPullFooter() || canPullHeader())) {
      return false;
    }

    int action = ev.getAction();
    // Release or cancel always ends the drag and never steals the event.
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      isDragging = false;
      return false;
    }

    // Once dragging, later moves are taken without re-checking slop or edges.
    if (action != MotionEvent.ACTION_DOWN && isDragging) {
      return true;
    }

    final int actionIndex = ev.getActionIndex();
    if (action == MotionEvent.ACTION_DOWN) {
      activePointerId = ev.getPointerId(actionIndex);
      lastMotionY = ev.getY();
      isDragging = false;
    } else if (action == MotionEvent.ACTION_MOVE) {
      final int index = ev.findPointerIndex(activePointerId);
      if (index < 0) {
        isDragging = false;
        return false;
      }

      final float y = ev.getY(index);
      final float dy = y - lastMotionY;
      // While either side is refreshing, any movement is re-evaluated, so a drag can resume
      // without passing the slop.
      if (Math.abs(dy) > touchSlop || isHeaderRefreshing() || isFooterRefreshing()) {
        lastMotionY = ev.getY(index);
        if (canPullHeader() && isReadyForPullDownScroll()) {
          // The drag starts if the view is already scrolled off rest or the finger moved down more
          // than half a pixel. For example, scrollY 0 with dy 12 and slop 8 gives true.
          isDragging = Math.abs(getScrollY()) > 0 || dy > 0.5;
          if (isDragging && isReadyForPullDown())
          {
            // The content view also gets this move whenever isReadyForPullDown agrees, which it
            // does by default.
            refreshableView.onTouchEvent(ev);
          }
        } else if (canPullFooter() && isReadyForPullUp()) {
          isDragging = Math.abs(getScrollY()) > 0 || dy < -0.5;
        }
      }
    } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
      activePointerId = ev.getPointerId(actionIndex);
      lastMotionY = ev.getY(actionIndex);
      isDragging = false;
    } else if (action == MotionEvent.ACTION_POINTER_UP) {
      // Pulls the lifted pointer's index out of the action bits.
      final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
          MotionEvent.ACTION_POINTER_INDEX_SHIFT;
      final int pointerId = ev.getPointerId(pointerIndex);
      if (pointerId == activePointerId) {
        // When the driving finger lifts, the other of the first two pointers takes over; its Y is
        // truncated to an int.
        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
        activePointerId = ev.getPointerId(newPointerIndex);
        lastMotionY = (int) ev.getY(newPointerIndex);
        isDragging = false;
      }
    }
    return isDragging;
  }

  public ViewCallback<T> getPullDownListener() {
    return null;
  }

  /**
   * 拦截下拉时是否把事件交给刷新的View
   */
  public boolean isReadyForPullDown() {
    return true;
  }

  /**
   * 是否可以开始下拉
   */
  public abstract boolean isReadyForPullDownScroll();

  /**
   * 是否可以开始上拉
   */
  public abstract boolean isReadyForPullUp();

  /**
   * 获得刷新的View
   */
  public T getRefreshableView() {
    return refreshableView;
  }

  /**
   * Hook with an empty body; isPullDown is true for header states and false for footer states.
   */
  public void onStateChanged(RefreshState state, boolean isPullDown) {
  }

  public boolean isHeaderRefreshing() {
    return headerState == RefreshState.REFRESHING;
  }

  public boolean isFooterRefreshing() {
    return footerState == RefreshState.REFRESHING;
  }

  public LoadingLayout getHeaderLayout() {
    return headerLayout;
  }

  public LoadingLayout getFooterLayout() {
    return footerLayout;
  }

  /**
   * 设置header文字颜色
   */
  public void setHeaderLoadingStyle(int textColor) {
    if (null != headerLayout) {
      headerLayout.setTextColor(NovelAdUtils.getResColor(textColor));
    }
  }

  public void setHeaderPullLabel(int pullLabel) {
    if (null == headerLayout) {
      return;
    }
    headerLayout.setPullLabelResource(pullLabel);
  }

  public void setHeaderAttribute(int attribute) {
    if (null != headerLayout) {
      headerLayout.applyAttribute(attribute);
    }
  }

  public void preInitHeader() {

  }

  /**
   * This runs from the constructor through init, before any subclass field initializers.
   * preInitHeader is the chance to change headerStyle. Styles other than the two handled cases
   * fall back to HeaderLoadingLayout.
   */
  public LoadingLayout createHeaderLayout(Context context, AttributeSet attrs) {
    preInitHeader();
    LoadingLayout layout = null;
    switch (headerStyle) {
      case STANDARD_HEADER:
        layout = new HeaderLoadingLayout(context);
        break;
      case Common_STYLE_HEADER:
        layout = new CommonHeaderLoadingLayout(context);
        break;
    }
    if (null == layout) {
      layout = new HeaderLoadingLayout(context);
    }
    return layout;
  }


  public LoadingLayout createFooterLayout(Context context, AttributeSet attrs) {
    return new FooterLoadingLayout(context);
  }

  public int getSmoothScrollDuration() {
    // 300 ms, used by the scroll-back animations, the listener posting delays and getResetDelay.
    return 300;
  }

  public boolean isScrollingWhileRefreshingEnabled() {
    return scrollingWhileRefreshingEnabled;
  }

  public boolean scrollingWhileRefreshingEnabled = false;

  public void setScrollingWhileRefreshingEnabled(boolean scrollingWhileRefreshingEnabled) {
    this.scrollingWhileRefreshingEnabled = scrollingWhileRefreshingEnabled;
  }

  /**
   * 控制滚动列表
   */
  public void pullHeaderBy(float delta) {
    int currentY = getScrollY();
    // scrollY is negative while the header is pulled. An upward move that would cross rest snaps
    // to 0 and returns before any state update; for example, currentY -10 with delta -15 gives 5,
    // which is at least 0, so it snaps.
    if (delta < 0 && (currentY - delta) >= 0) {
      scrollTo(0, 0);
      headerLayout.setScrollOffset(0);
      return;
    } else {
      if (maxPullHeight > 0) {
        int mCurrentY = Math.abs(currentY);
        // The cap is checked before the step is applied, so the last step may overshoot it. Upward
        // moves still pass.
        if (delta > 0 && mCurrentY >= maxPullHeight) {
          return;
        }
      }
      // Pulling down (delta above 0) makes scrollY more negative, which reveals the header above
      // the content.
      scrollBy(0, -consumePullDelta(delta));
      headerLayout.setScrollOffset(-getScrollY());
    }

    if (headerLayout != null) {
      if (headerHeight != 0) {
        // Progress is |scrollY| / headerHeight and can exceed 1. It is skipped when headerHeight
        // is 0, which avoids an integer-derived divide by zero.
        final float scale = (float) Math.abs(getScrollY()) / headerHeight;
        headerLayout.setPullProgress(scale);
      }
    }
    int currentScrollValue = Math.abs(getScrollY());
    if (canPullHeader()
        && !isHeaderRefreshing()) {
      if (null != headerLayout) {
        // The state becomes RELEASE_TO_REFRESH only strictly above the trigger height. For
        // example, a trigger of 120 with |scrollY| 120 stays PULL_TO_REFRESH.
        headerState = currentScrollValue > headerLayout.getTriggerHeight() ?
            RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
        if (headerLayout != null) {
          headerLayout.onStateChanged(headerState);
        }
        onStateChanged(headerState, true);
      }
    }


  }

  /**
   * 控制滚动列表
   */
  public void pullFooterBy(float delta) {
    int currentY = getScrollY();

    // This mirrors the header case: scrollY is positive while the footer shows, and a downward
    // move that would cross rest snaps to 0.
    if (delta > 0 && (currentY - delta) <= 0) {
      scrollTo(0, 0);
      return;
    } else {
      scrollBy(0, -consumePullDelta(delta));
    }

    if (footerLayout != null) {
      if (footerHeight != 0) {
        final float scale = (float) Math.abs(getScrollY()) / footerHeight;
        footerLayout.setPullProgress(scale);
      }
    }

    int currentScrollValue = Math.abs(getScrollY());
    if (canPullFooter()
        && !isFooterRefreshing()) {

      // The footer's threshold is its own content height, not a separate trigger height.
      footerState = currentScrollValue > footerHeight ?
          RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
      if (footerLayout != null) {
        footerLayout.onStateChanged(footerState);
      }

      onStateChanged(footerState, false);
    }


  }

  public void resetHeader() {
    int currentScrollY = Math.abs(getScrollY());
    // A refreshing header pulled no further than its refresh height scrolls fully back. Otherwise
    // a refreshing header settles at -refreshHeight and stays visible; for example, refresh height
    // 150 with scrollY -200 targets -150. A header that is not refreshing returns to 0.
    if (isHeaderRefreshing() && currentScrollY <= headerLayout.getRefreshHeight()) {
      smoothScrollTo(0, getSmoothScrollDuration());
      return;
    }
    smoothScrollTo(isHeaderRefreshing() ? -headerLayout.getRefreshHeight() : 0, getSmoothScrollDuration());
  }

  public void resetFooter() {
    int currentScrollY = Math.abs(getScrollY());
    // Same rule as resetHeader, using footerHeight as the resting offset for a refreshing footer.
    if (isFooterRefreshing() && currentScrollY <= footerHeight) {
      smoothScrollTo(0, getSmoothScrollDuration());
      return;
    }
    smoothScrollTo(isFooterRefreshing() ? footerHeight : 0, getSmoothScrollDuration());
  }

  /**
   * 滚动到制定的位置
   *
   * @param newScrollY 新的Y坐标
   * @param duration   一次滚动时间
   */
  public final void smoothScrollTo(int newScrollY, int duration) {
    // Cancelling first makes the new animation start from where the view actually is; a zero
    // distance schedules nothing.
    scroller.forceFinished(true);
    int currentScrollY = getCurrentScrollY();
    int dy = newScrollY - currentScrollY;
    if(dy != 0){
      scroller.startScroll(0, currentScrollY, 0, dy, duration);
      postInvalidate();
    }
  }

  @Override
  public void computeScroll() {
    // Each frame while the Scroller runs, this applies its Y, syncs the header offset and footer
    // progress, and asks for another frame.
    if (scroller.computeScrollOffset()) {
      int currY = scroller.getCurrY();
      scrollTo(0, currY);
      headerLayout.setScrollOffset(-currY);
      footerLayout.setPullProgress((float) Math.abs(getScrollY()) / footerHeight);
      postInvalidate();
    }
  }

  public interface OnRefreshListener<V extends View> {

    /**
     * header滑动之后，开始刷新
     *
     * @param refreshView
     */
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    /**
     * 主要用于LoadMore的处理，footer滑动之后，开始刷新
     *
     * @param refreshView
     */
    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
  }

  /**
   * 初始化的时候进行一遍设置
   */
  public final void init(Context context, AttributeSet attrs) {
    // init is called by both constructors. The header and footer are built before the content so
    // addLoadingLayouts can place them around the container.
    scroller = new Scroller(context);

    setOrientation(LinearLayout.VERTICAL);

    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();

    headerLayout = createHeaderLayout(context, attrs);
    footerLayout = createFooterLayout(context, attrs);

    refreshableView = createRefreshableView(context, attrs);
    // A subclass that returns null gets a NullPointerException with this message during
    // construction.
    Objects.requireNonNull(refreshableView, "Refreshable view can not be null.");

    addRefreshableView(context, refreshableView);
    addLoadingLayouts(context);
    getViewTreeObserver().addOnGlobalLayoutListener(new LayoutOnceListener(this));

  }

  /**
   * 创建刷新的View
   */
  public abstract T createRefreshableView(Context context, AttributeSet attrs);

  public void addRefreshableView(Context context, T refreshableView) {
    refreshableContainer = new FrameLayout(context);
    refreshableContainer.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The container starts 10 px tall; updateContentHeight resizes it to this view's height from
    // onSizeChanged.
    this.addView(refreshableContainer, new LayoutParams(
        LayoutParams.MATCH_PARENT, 10));
  }

  public void addToRefreshableContainer(View view) {
    if (null != refreshableContainer) {
      refreshableContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
  }

  public void updateContentHeight(int width, int height) {
    if (null != refreshableContainer) {
      // Only the height is applied, and only when it differs, so an equal size triggers no
      // relayout.
      LayoutParams bdLayoutParams = (LayoutParams) refreshableContainer.getLayoutParams();
      if (bdLayoutParams.height != height) {
        bdLayoutParams.height = height;
        refreshableContainer.requestLayout();
      }
    }
  }

  /**
   * 添加header、footer
   */
  public void addLoadingLayouts(Context context) {
    LayoutParams params = new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    FrameLayout header = headerLayout;
    FrameLayout footer = footerLayout;
    // If the header is already this layout's child, it is removed first so addView does not fail
    // on a view that already has a parent. It always ends up at index 0.
    if (null != header) {
      ViewParent parent = header.getParent();
      if (this == parent) {
        removeView(header);
      }
      addView(header, 0, params);
    }
    if (null != footer) {
      ViewParent parent = footer.getParent();
      if (this == parent) {
        removeView(footer);
      }
      // Index -1 appends, so the footer always ends up last, after the container.
      addView(footer, -1, params);
    }
  }


  /**
   * 只把请求转给父View，自身不处理
   */
  @Override
  public void requestDisallowInterceptTouchEvent(boolean b) {
    // The flag only goes up the tree; this layout's own interception is unaffected.
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(b);
    }
  }

  /**
   * 用户触屏之后，控制控件的跳动
   */
  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    final int actionIndex = ev.getActionIndex();
    final int action = ev.getAction();
    // Reported from release only: true when this release started a header or footer refresh.
    boolean isRefreshing = false;
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        activePointerId = ev.getPointerId(actionIndex);
        lastMotionY = ev.getY();
        break;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (isDragging) {
          isDragging = false;

          // The branch is chosen by which edge is ready at release time. A header that is not
          // ready to refresh and not already refreshing is marked RESET.
          if (isReadyForPullDownScroll()) {
            if (headerEnabled && headerState == RefreshState.RELEASE_TO_REFRESH) {
              isRefreshing = true;
              startHeaderRefreshing();
            } else if (!isHeaderRefreshing()){
              headerState = RefreshState.RESET;
              onStateChanged(headerState, true);
            }
            resetHeader();
          } else if (isReadyForPullUp()) {
            if (canPullFooter() && footerState == RefreshState.RELEASE_TO_REFRESH) {
              startFooterRefreshing();
              isRefreshing = true;
            }
            resetFooter();
          }
          return isRefreshing;
        }
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        final int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
          isDragging = false;
          return false;
        }
        final float y = ev.getY(index);
        final float diff = y - lastMotionY;
        // Finger movement is damped: a 30 px move pulls 20 px.
        final float delta = diff / 1.5f;
        lastMotionY = y;

        if (canPullHeader() && isReadyForPullDownScroll()) {
          pullHeaderBy(delta);
        } else if (canPullFooter() && isReadyForPullUp()) {
          pullFooterBy(delta);
        } else {
          // With neither edge ready, the drag ends and the event is not consumed.
          isDragging = false;
          return false;
        }
        return true;
      }

      case MotionEvent.ACTION_POINTER_DOWN: {
        activePointerId = ev.getPointerId(actionIndex);
        lastMotionY = ev.getY(actionIndex);
        break;
      }

      case MotionEvent.ACTION_POINTER_UP: {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
            MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = ev.getPointerId(newPointerIndex);
          lastMotionY = (int) ev.getY(newPointerIndex);
        }
        break;
      }
    }
    return false;
  }

  /**
   * 根据header、footer高度更新内边距
   */
  public final void updateLayoutPadding() {
    final LoadingLayout header = headerLayout;
    final LoadingLayout footer = footerLayout;
    // Content heights are clamped at 0 and stored in the fields, which serve as thresholds and
    // progress divisors.
    int headerHeight = 0;
    if (null != header) {
      headerHeight = header.getContentHeight();
    }
    int footerHeight = 0;
    if (null != footer) {
      footerHeight = footer.getContentHeight();
    }
    footerHeight = footerHeight < 0 ? 0 : footerHeight;
    headerHeight = headerHeight < 0 ? 0 : headerHeight;
    this.headerHeight = headerHeight;
    this.footerHeight = footerHeight;

    // Padding uses the measured heights instead; the footer falls back to its content height
    // before it is measured. For example, a header measured at 180 gives top padding -180, which
    // hides it above the content.
    headerHeight = null == header ? 0 : header.getMeasuredHeight();
    footerHeight = null == footer ? 0 : footer.getMeasuredHeight();

    footerHeight = footerHeight == 0 ? this.footerHeight : footerHeight;

    setPadding(getPaddingLeft(), -headerHeight,
        getPaddingRight(), -footerHeight);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Padding is updated first, then the container takes this view's new height so the content
    // fills the visible area, then a layout task is posted.
    updateLayoutPadding();
    updateContentHeight(w, h);
    post(new LayoutRequestTask(PullToRefreshBase.this));
  }

  /**
   * 延迟在ui刷新之后，取消刷新状态
   */
  public void refreshCompleteDelayed(boolean succes, final long delayTime) {
    // Same as postRefreshComplete with no runnable.
    postRefreshComplete(succes, delayTime, null);
  }

  /**
   * 允许用户自己控制延迟刷新
   */
  public void postRefreshComplete(boolean succes, final long delayTime, final Runnable runnable) {
    // ScrollToTopTask is posted after delayTime milliseconds, carrying the success flag and the
    // optional runnable.
    postDelayed(new ScrollToTopTask(this, succes, runnable), delayTime);
  }

  /**
   * 更新header、footer的上次刷新时间
   */
  public void setLastUpdateTime(CharSequence label) {
    if (null != headerLayout) {
      headerLayout.setLastUpdateTime(label);
    }
    if (null != footerLayout) {
      footerLayout.setLastUpdateTime(label);
    }
  }

  /**
   * 设置刷新监听
   *
   * @param onRefreshListener 刷新的回调
   */
  public void setOnRefreshListener(OnRefreshListener<T> onRefreshListener) {
    this.onRefreshListener = onRefreshListener;
  }

  public void setRefreshing(boolean run) {
    // The flag is passed as the success value. This only completes an active header refresh and
    // never starts one.
    refreshWithMessage(run, null);
  }

  @Override
  public void setOrientation(int orientation) {
    // Any orientation other than VERTICAL throws, including the call init makes, which passes
    // VERTICAL.
    if (LinearLayout.VERTICAL != orientation) {
      throw new IllegalArgumentException("This class only supports VERTICAL orientation.");
    } else {
      super.setOrientation(orientation);
    }
  }

  /**
   * Only STANDARD_HEADER and Common_STYLE_HEADER get their own layout in createHeaderLayout; the
   * other styles get HeaderLoadingLayout.
   */
  public enum HeaderStyle {
    STANDARD_HEADER, BIG_BG_HEADER, ROTATE_HEADER, Common_STYLE_HEADER, SWAN_APP_HEADER,
  }

}
