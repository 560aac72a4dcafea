/*
 * Shows a top-of-screen notice whose background is a drawable resource, built on the slide-in
 * window from BaseNoticeWindow. Its views are looked up in initView, which the base constructor
 * calls. Taps on the body, taps on the not-notice view and dismissals from the base class all go
 * to one NoticeActionListener, set by setOnDialogClickListener. Tapping the body or the not-notice
 * view removes the window, and a tap that ClickUtils.isFastDoubleClick flags is ignored.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;

public class ActivityNoticeWindow extends BaseNoticeWindow {

    private int bgResId;
    private ImageView mIvNoticeBg;
    private NoticeActionListener mListener;
    private ImageView mTvNotNotice;

    public interface NoticeActionListener {
        void onDismiss();
        void onNoticeClick();
        void onNotNoticeClick();
    }

    /**
     * super runs initView before bgResId is assigned here, so the background set in initView uses
     * 0. The real resource is applied by show.
     */
    public ActivityNoticeWindow(Activity activity, int bgResId, long autoCloseTime) {
        super(activity, autoCloseTime);
        this.bgResId = bgResId;
    }

    private void initListener() {
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Removal starts before the callback here, while the not-notice handler below
                // calls back first; remove itself never fires onDismiss.
                remove();
                if (mListener != null) mListener.onNoticeClick();
            }
        });

        mTvNotNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mListener != null) mListener.onNotNoticeClick();
                remove();
            }
        });

        // Only a swipe or the base class's auto-close timer reaches this listener; the two tap
        // handlers above do not.
        setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) mListener.onDismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_activity_notice;
    }

    @Override
    public void initView() {
        super.initView();
        mIvNoticeBg = mContentView.findViewById(R.id.iv_notice_bg);
        mTvNotNotice = mContentView.findViewById(R.id.tv_not_notice);
        mIvNoticeBg.setBackgroundResource(bgResId);
        initListener();
    }

    @Override
    public synchronized void show() {
        super.show();
        mIvNoticeBg.setBackgroundResource(bgResId);
    }

    public void setOnDialogClickListener(NoticeActionListener mListener) {
        this.mListener = mListener;
    }

}
