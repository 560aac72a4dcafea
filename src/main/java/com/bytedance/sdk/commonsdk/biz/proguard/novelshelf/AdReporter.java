/*
 * Shows a dialog that cannot be cancelled, built from an EconomicData record passed in the
 * fragment arguments under "bookshelfEconomicData". onCreateView inflates the layout and lets
 * initViews look up and colour every view. It then fills the title, description, button text and
 * up to three cover images from the record, and shows a fourth placeholder tile when there are
 * more than three books. The close icon only dismisses; the action button dismisses and reports a
 * "click"/"open_vip" bookshelf discount event. onCreateDialog drops the title bar and clears the
 * window background around the card.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.resource.ResourceHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novelreader.EconomicDataView;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import novel.sdk.reader.shelf.economic.data.model.EconomicData;

public class AdReporter extends DialogFragment implements View.OnClickListener {

    public TextView mReaderDb;

    public ImageView mReadState;

    public TextView mReceiver;

    public NovelContainerImageView bookCover1;

    public NovelContainerImageView lastUpdateTime;

    public NovelContainerImageView mPayManager;

    public NovelContainerImageView mPayPreviewManager;

    public RelativeCardView rootLayout;

    public EconomicDataView mNovelId;

    public ImageView mChapterInfo;

    public TextView mCurrentBook;

    /**
     * Null until onCreateView reads the arguments; the action-button branch of onClick reads
     * jumpUrl from it, so it must be set before that button is clicked.
     */
    public EconomicData mCurrentRecord;

    @Override
    public void onClick(View v) {
        if (v == mChapterInfo) {
            dismiss();
        } else if (v == mCurrentBook) {
            dismiss();
            // A null or empty jumpUrl skips the top-activity lookup; the discount event below is
            // reported either way.
            if (!TextUtils.isEmpty(mCurrentRecord.jumpUrl)) {
                // Any exception from the activity stack is logged and swallowed, so the dialog
                // stays dismissed and the event is still reported.
                try {
                    if (ActivityStack.getInstance().getTopActivity() != null) {
                        ActivityStack.getInstance().getTopActivity();
                    }
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
            }
            NovelPayEvents.reportBookshelfDiscount("click", "open_vip");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view.
        View view = inflater.inflate(R.layout.novel_book_shelf_economic_tips_dialog, null);
        // Must run before the record is applied, because every setText and loadImage below goes
        // through the fields it assigns.
        initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null, which leaves every view as the layout and initViews set
            // it.
            mCurrentRecord = (EconomicData) bundle.get("bookshelfEconomicData");
            if (mCurrentRecord != null) {
                if (mReaderDb != null) {
                    mReaderDb.setText(mCurrentRecord.title);
                }
                if (mReceiver != null) {
                    mReceiver.setText(mCurrentRecord.desc);
                }
                if (mCurrentBook != null) {
                    mCurrentBook.setText(mCurrentRecord.buttonText);
                }
                // Unlike the second and third covers, the first cover gets no visibility change;
                // the other two are made visible only when their URL is non-empty.
                if (!TextUtils.isEmpty(mCurrentRecord.image1) && bookCover1 != null) {
                    loadImage(bookCover1, mCurrentRecord.image1);
                }
                if (!TextUtils.isEmpty(mCurrentRecord.image2) && lastUpdateTime != null) {
                    lastUpdateTime.setVisibility(View.VISIBLE);
                    loadImage(lastUpdateTime, mCurrentRecord.image2);
                }
                if (!TextUtils.isEmpty(mCurrentRecord.image3) && mPayManager != null) {
                    mPayManager.setVisibility(View.VISIBLE);
                    loadImage(mPayManager, mCurrentRecord.image3);
                }
                // The fourth tile only reveals its placeholder background and loads no image:
                // bookCount 4 shows it, while bookCount 3 leaves it as the layout declares.
                if (mCurrentRecord.bookCount > 3 && mPayPreviewManager != null) {
                    mPayPreviewManager.setVisibility(View.VISIBLE);
                }
            }
        }
        mCurrentBook.setOnClickListener(this);
        mChapterInfo.setOnClickListener(this);
        // Back presses and outside touches cannot dismiss the dialog, so the close icon and the
        // action button are the only ways to close it.
        setCancelable(false);
        return view;
    }

    /**
     * Does nothing for a null view or an empty URL. An exception from setImageUrl is logged rather
     * than thrown, so one bad image does not stop the rest of onCreateView.
     */
    public static void loadImage(NovelContainerImageView simpleDraweeView, String urlIcon) {
        if (simpleDraweeView != null && !TextUtils.isEmpty(urlIcon)) {
            try {
                simpleDraweeView.setImageUrl(urlIcon);
            } catch (Exception e) {
                NovelLog.printStackTrace(e);
                NovelLog.logErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Looks up every child view by id and sets theme colours through ResourceHelper, then calls
     * applyDrawables, which relies on these fields already being assigned.
     */
    public final void initViews(View view) {

        rootLayout = view.findViewById(R.id.root_layout);
        rootLayout.setCardBackgroundColor(ResourceHelper.getColor(R.color.GC10));
        mReaderDb = view.findViewById(R.id.tv_title);
        mReaderDb.setTextColor(ResourceHelper.getColor(R.color.GC1));
        mReadState = view.findViewById(R.id.iv_tip_top);
        mReceiver = view.findViewById(R.id.tv_desc);
        mReceiver.setTextColor(ResourceHelper.getColor(R.color.GC3));
        mCurrentBook = view.findViewById(R.id.tv_btn);
        mCurrentBook.setTextColor(ResourceHelper.getColor(R.color.NC176));
        bookCover1 = view.findViewById(R.id.iv_book1);
        lastUpdateTime = view.findViewById(R.id.iv_book2);
        mPayManager = view.findViewById(R.id.iv_book3);
        mPayPreviewManager = view.findViewById(R.id.iv_book4);
        mPayPreviewManager.setBackgroundResource(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud);
        mChapterInfo = view.findViewById(R.id.iv_close);
        applyDrawables();
        // mNovelId is not assigned in this class, so the show is reported only if it was set from
        // outside.
        if (mNovelId != null) {
            mNovelId.reportShow();
        }
    }

    /**
     * Sets the close icon, the button background, the placeholder background and the top tip icon,
     * and skips any of them whose view was not found.
     */
    public final void applyDrawables() {

        if (mChapterInfo != null) {
            mChapterInfo.setImageDrawable(ResourceHelper.getDrawable(R.drawable.novel_shelf_pop_close));
        }

        if (mCurrentBook != null) {
            mCurrentBook.setBackground(ResourceHelper.getDrawable(R.drawable.novel_book_shelf_economic_dialog_button_background));
        }

        if (mPayPreviewManager != null) {
            mPayPreviewManager.setBackground(ResourceHelper.getDrawable(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud));
        }

        if (mReadState != null) {
            mReadState.setImageDrawable(ResourceHelper.getDrawable(R.drawable.novel_book_shelf_economic_tips_icon));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before any content is set on the dialog, and the
        // transparent background leaves only the card layout's own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

}
