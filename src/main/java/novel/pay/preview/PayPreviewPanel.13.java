package novel.pay.preview;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.j2dCQu131j2dCQub33u131;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.Dq8zgu116Dq8zgu142u116;
import com.bytedance.sdk.commonsdk.biz.proguard.NPXu747NPXu2b2u747.EkXuMu130EkXuMu17du130;
import com.example.novelaarmerge.R;

import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo2;

/**
 * Holds the views and chapter data of a pay preview popup. Fields are public and can stay null
 * until bound, so most methods skip any view that is null.
 */
public class PayPreviewPanel implements View.OnClickListener, PopupHost, VipClickCallback {

    public View mAccountBack;

    public TextView mTitleView;

    public TextView mBadgeText;
    public ImageView mBadgeIcon;

    public PopupActionListener mCallback;

    public TextView mBalanceTitle;
    public TextView mTotalCountView;
    public EditText mAmountEdt1;

    public EditText mAmountEdt3;
    public EditText mAmountEdt5;
    public EditText mAmountEdt0;
    public EditText mAmountEdt4;

    public View mActionBarView;
    public TextView mDescView;
    public ImageView mCloseView;
    public ImageView mCloseViewIcon;

    public Button mBuyView;
    public TextView mBalanceCountView;

    public View mHalfBuyView;
    public ViewGroup mAccountContainer;
    public View mAccountView;
    public View mPopRootView;

    public TextView mLeftUpView;
    public TextView mRightUpView;
    public TextView mLeftBottomView;
    public TextView mRightBottomView;

    public ImageView mMoreBtnIcon;

    public TextView mCell2View;
    public TextView mCell1View;
    public TextView mCell4VipSelf;
    public TextView mCell2VipSelf;
    public TextView mCell1VipSelf;
    public TextView mCell3VipSelf;
    public TextView mMessageView;

    public AdapterHolder.ChapterItem mItem;
    public ChapterInfo2 mInfo;
    public AdapterHolder mChapterHelper;

    public Context mContext;
    public boolean mFirstAmmountFakeChanged = false;

    public final void showMessage(String desc) {
        // A null or empty text hides the message instead of showing a blank line.
        if (!TextUtils.isEmpty(desc)) {
            if (mMessageView != null) {
                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(desc);
            }
        } else {
            hideMessage();
        }
    }

    public void resetHeader() {
        // 设置返回
        if (mAccountBack != null)
            mAccountBack.setVisibility(View.GONE);
        // Clicks on the close icon are cleared, while the action bar routes its clicks to this
        // panel.
        if (mCloseViewIcon != null)
            mCloseViewIcon.setOnClickListener(null);
        if (mMoreBtnIcon != null)
            mMoreBtnIcon.setVisibility(View.VISIBLE);
        if (mActionBarView != null) {
            mActionBarView.setOnClickListener(this);
        }

    }

    public final void reportButtonType(String source) {
        // Nothing is reported when the buy button already shows this text, so a report goes out
        // only when the label would change.
        if (TextUtils.equals(source, mBuyView.getText())) {
            return;
        }
        String type = "";
        // Only these two labels map to a report type. Any other text leaves the type empty, and
        // the method returns without reporting.
        if (TextUtils.equals(
                        source,
                "\u8d2d\u4e70\u6240\u9009\u7ae0\u8282")) {
            type = "buy_chapters";
        } else if (TextUtils.equals(
                        source,
                        "\u5145\u503c\u5e76\u8d2d\u4e70")) {
            type = "charge_buy";
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        EkXuMu130EkXuMu17du130.YATTaĕYATTaƄĕ("show", type);
    }

    public final void hideBadge() {
        if (mBadgeText != null) {
            // INVISIBLE keeps the badge's layout space, so nearby views do not shift.
            mBadgeText.setVisibility(View.INVISIBLE);
        }
        if (mBadgeIcon != null) {
            mBadgeIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the visible amount inputs to the given value.
     */
    public final void syncAmountInputs(int amount) {
        String val = com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.HATDArĆHATDArƃĆ(amount, "");
        // If the formatted value is empty, no input is touched.
        if (!TextUtils.isEmpty(val)) {
            // Only inputs that exist and are VISIBLE get the new value. Hidden inputs keep their
            // old text. The cursor is placed at the length of the formatted value.
            if (mAmountEdt0 != null && mAmountEdt0.getVisibility() == View.VISIBLE) {
                mAmountEdt0.setText(String.valueOf(amount));
                mAmountEdt0.setSelection(val.length());
            }
            if (mAmountEdt1 != null && mAmountEdt1.getVisibility() == View.VISIBLE) {
                mAmountEdt1.setText(String.valueOf(amount));
                mAmountEdt1.setSelection(val.length());
            }
            if (mAmountEdt3 != null && mAmountEdt3.getVisibility() == View.VISIBLE) {
                mAmountEdt3.setText(String.valueOf(amount));
                mAmountEdt3.setSelection(val.length());
            }
            if (mAmountEdt5 != null && mAmountEdt5.getVisibility() == View.VISIBLE) {
                mAmountEdt5.setText(String.valueOf(amount));
                mAmountEdt5.setSelection(val.length());
            }
            if (mAmountEdt4 != null && mAmountEdt4.getVisibility() == View.VISIBLE) {
                mAmountEdt4.setText(String.valueOf(amount));
                mAmountEdt4.setSelection(val.length());
            }
        }
    }

    public final boolean isProductComplete(j2dCQu131j2dCQub33u131 product) {
        if (product == null) {
            return false;
        }
        // A product counts as complete only when all five fields are non-empty. A null product is
        // never complete.
        return !TextUtils.isEmpty(product.d6XrQĎd6XrQҵĎ)
                && !TextUtils.isEmpty(product.SiZbĐSiZbۇĐ)
                && !TextUtils.isEmpty(product.sdE0CđsdE0Cමđ)
                && !TextUtils.isEmpty(product.NJX34ďNJX34Ѧď)
                && !TextUtils.isEmpty(product.ZZvbyċZZvbyઝċ);
    }

    /**
     * All five cells get the same color resource.
     */
    public final void applyCellTextColors() {
        if (mCell2VipSelf != null)
            mCell2VipSelf.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC4));
        if (mCell2View != null)
            mCell2View.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC4));
        if (mCell1VipSelf != null)
            mCell1VipSelf.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC4));
        if (mCell3VipSelf != null)
            mCell3VipSelf.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC4));
        if (mCell4VipSelf != null)
            mCell4VipSelf.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.HAPd9dĞHAPd9dഺĞ(R.color.GC4));
    }

    public int getCurrentAmount() {
        // Returns 0 when no helper is bound, even if an item is set. Otherwise the item's amount
        // wins over the info's, and 0 is returned when both are null.
        if (mChapterHelper == null) {
            return 0;
        }
        int amount = 0;
        if (mItem != null) {
            amount = mItem.amount;
        } else if (mInfo != null) {
            amount = mInfo.amount;
        }
        return amount;
    }

    public final void openRechargePage() {
        String url = "readerapp://easybrowse/open?url=https%3A%2F%2Fnovel.example%2Fpay%2Frechargeinfo&newbrowser=1&append=1&toolbaricons=%7B%7D&bartype=";
        com.bytedance.sdk.commonsdk.biz.proguard.fIK7u855fIK7u77eu855.a0BA9su101a0BA9su9a4u101.rsOwqĭrsOwq२ĭ(url);
    }

    public final void updateTotalCount(AdapterHolder.ChapterItem item) {
        StringBuilder str = new StringBuilder();
        // mChapterHelper and mContext must be non-null here; the prefix is used without a check.
        str.append(mChapterHelper.totalPrefix);
        // A null item is formatted as 0 rather than read.
        str.append(String.format(mContext
                        .getString(R.string.novel_pay_preview_total_pay_count),
                        item == null ? 0 : com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.uRdAeēuRdAe႖ē(new StringBuilder(), item.amount, "")));
        String totalCount = str.toString();
        if (mTotalCountView != null) {
            mTotalCountView.setText(totalCount);
        }
        if (mBuyView != null) {
            mBuyView.setVisibility(View.VISIBLE);
        }
    }

    public void resetFirstOptionFlip() {
        // The flag is cleared before the 350 ms delayed task is posted, so the task never sees a
        // stale true value.
        mFirstAmmountFakeChanged = false;
        com.bytedance.sdk.commonsdk.biz.proguard.SePmu7f3SePmu406u7f3.OKtjBu118OKtjBu503u118.We1IyļWe1Iyྕļ(new Dq8zgu116Dq8zgu142u116(this), 350L);
    }

    /**
     * Same total text as updateTotalCount, but built from raw text, and the buy button's
     * visibility is left unchanged.
     */
    public final void updateTotalFromText(String text) {
        StringBuilder str = new StringBuilder();
        str.append(mChapterHelper.totalPrefix).append(
                String.format(
                        mContext.getString(R.string.novel_pay_preview_total_pay_count),
                        com.bytedance.sdk.commonsdk.biz.proguard.iHmNu6eciHmNuec8u6ec.a0BA9su101a0BA9su9a4u101.sdE0CđsdE0Cමđ(text, "")));
        String totalCount = str.toString();
        if (mTotalCountView != null)
            mTotalCountView.setText(totalCount);
    }

    public void removeHalfBuyView() {
        if (mHalfBuyView != null) {
            mHalfBuyView.setVisibility(View.GONE);
            // Hidden first, then detached, so it also leaves its parent's layout.
            if (mHalfBuyView.getParent() != null)
                ((ViewGroup) mHalfBuyView.getParent()).removeView(mHalfBuyView);
        }
    }

    /**
     * Needs mPopRootView and mAccountContainer bound, and a layout that contains
     * account_info_view.
     */
    public final void inflateAccountView() {
        mAccountView = mPopRootView.findViewById(R.id.account_info_view);
        mAccountView.setOnClickListener(this);
        // A view that still has a parent cannot be added to another one; addView would throw
        // IllegalStateException. So it is detached first.
        if (mAccountView.getParent() != null)
            ((ViewGroup) mAccountView.getParent()).removeView(mAccountView);
        mAccountContainer.addView(mAccountView);

        mBalanceTitle = (TextView) mAccountView
                .findViewById(R.id.account_title);
        mAccountView.findViewById(R.id.account_close);
        BdBaseImageView accountCloseIcon = (BdBaseImageView) mAccountView
                .findViewById(R.id.account_close_icon);
        LinearLayout accountCloseClick = (LinearLayout) mAccountView
                .findViewById(R.id.account_close);
        accountCloseClick.setOnClickListener(this);

        mLeftUpView = (TextView) mAccountView
                .findViewById(R.id.account_left_up);
        mLeftBottomView = (TextView) mAccountView
                .findViewById(R.id.account_left_bottom);
        mRightUpView = (TextView) mAccountView
                .findViewById(R.id.account_right_up);
        mRightBottomView = (TextView) mAccountView
                .findViewById(R.id.account_right_bottom);

        mDescView = (TextView) mAccountView
                .findViewById(R.id.account_sum_desc);
    }

}
