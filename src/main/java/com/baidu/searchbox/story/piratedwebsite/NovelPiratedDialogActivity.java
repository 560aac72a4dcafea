package com.baidu.searchbox.story.piratedwebsite;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novel.AddToShelfEncodeDialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.AddToShelfHijackDialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.BackgroundColorUpdateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.DismissFinishListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PirateDialogCloseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedDialogCloseListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedDialogConfirmListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedDialogGoReadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.ShelfClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.ShelfToastTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import app.novel.shelf.NovelShelfManager;
import novel.reader.core.model.BookInfo;

/**
 * The reader's pop-up for web-source books, started by BookPirateCheckTask. dialog_type 0: the page
 * comes from a pirated site (leave the reader, read on, or keep the book on the shelf);
 * dialog_type 1: leaving a book that is not on the shelf asks whether to add it (book_info in the
 * book_info_bundle extra). Extras: current_url, dialog_type, is_night_mode, is_need_background.
 */
public class NovelPiratedDialogActivity extends Activity {
    /** Whether the pop-up is on screen. */
    public static boolean isShowing;
    /** Whether the shelf refreshes after the pop-up; the pirated dialog's close clears it. */
    public static boolean needRefresh;

    public String currentUrl;
    public int dialogType;
    public boolean nightMode;
    public boolean needBackground = true;
    public BookInfo novelDetail;
    public String followFlag = "1";
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        currentUrl = intent.getStringExtra("current_url");
        dialogType = intent.getIntExtra("dialog_type", 0);
        nightMode = intent.getBooleanExtra("is_night_mode", false);
        needBackground = intent.getBooleanExtra("is_need_background", true);
        Bundle bundle = intent.getBundleExtra("book_info_bundle");
        if (bundle != null && bundle.getSerializable("book_info") instanceof BookInfo) {
            novelDetail = (BookInfo) bundle.getSerializable("book_info");
        }
        setContentView(new LinearLayout(this));
        isShowing = true;
        needRefresh = true;
        PiratedNovelBridge.getInstance().setActivityRef(this);
        if (needBackground) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200L);
            animator.addUpdateListener(new BackgroundColorUpdateListener(this, new ArgbEvaluator()));
            animator.start();
        }
        dialog = dialogType == 0 ? buildPiratedDialog() : buildAddToShelfDialog();
        dialog.show();
    }

    /** The pirated-site notice: leave the reader, read on, or keep the book on the shelf. */
    public Dialog buildPiratedDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView message = new TextView(this);
        message.setText("当前内容来自第三方网站，可能存在版权风险");
        layout.addView(message);
        layout.addView(button("加入书架", new PiratedDialogConfirmListener(this)));
        layout.addView(button("继续阅读", new PiratedDialogGoReadListener(this)));
        layout.addView(button("退出阅读", new PiratedDialogCloseListener(this, 0)));
        Dialog notice = new Dialog(this);
        notice.setContentView(layout);
        notice.setCancelable(false);
        notice.setOnDismissListener(new DismissFinishListener(this));
        return notice;
    }

    /**
     * Leaving a book not on the shelf: a web-source (hijacked) book gets an alert, another book a
     * pop-up with add and close buttons.
     */
    public Dialog buildAddToShelfDialog() {
        BookInfo book = novelDetail != null ? novelDetail : new BookInfo();
        Dialog ask;
        if (book.isHijack) {
            ask = new AlertDialog.Builder(this)
                    .setMessage("喜欢这本书就加入书架吧")
                    .setPositiveButton("加入书架", new AddToShelfHijackDialogListener(this, book))
                    .setNegativeButton("暂不加入", new ShelfClickListener(this, book))
                    .create();
        } else {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView message = new TextView(this);
            message.setText("喜欢这本书就加入书架吧");
            layout.addView(message);
            layout.addView(button("加入书架", new AddToShelfEncodeDialogListener(this, book)));
            layout.addView(button("暂不加入", new PirateDialogCloseListener(this, book)));
            ask = new Dialog(this);
            ask.setContentView(layout);
        }
        ask.setOnDismissListener(new DismissFinishListener(this));
        return ask;
    }

    private Button button(String text, android.view.View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onDestroy() {
        isShowing = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Closes the pop-up and the screen. */
    public void finishDialog() {
        dismissDialog();
        finish();
    }

    /** Closes the pop-up; its dismiss listener finishes the screen. */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            finish();
        }
    }

    /** Leaves the book and the reader. */
    public void exitReader() {
        ReaderSession.of(getApplicationContext()).sendEvent("finish_bdreader", null);
        finishDialog();
    }

    public static BookInfo getNovelDetail(NovelPiratedDialogActivity activity) {
        return activity.novelDetail;
    }

    /** The book's id (gid, else bookId); 0 without a book. */
    public static long getBookId(NovelPiratedDialogActivity activity) {
        BookInfo book = activity.novelDetail;
        if (book == null) {
            return 0L;
        }
        return NovelUtility.parseLongSafe(TextUtils.isEmpty(book.gid) ? book.bookId : book.gid);
    }

    /** The page the reader was on when the pop-up opened. */
    public static String getCurrentUrl(NovelPiratedDialogActivity activity) {
        return activity.currentUrl;
    }

    public static boolean isHijack(NovelPiratedDialogActivity activity) {
        return activity.novelDetail != null && activity.novelDetail.isHijack;
    }

    /** "1" when keeping the book also follows its updates. */
    public static String getFollowFlag(NovelPiratedDialogActivity activity) {
        return activity.followFlag;
    }

    /** The chapter the reader was on: the book's current chapter id, else the page url. */
    public static String getCurrentChapterId(NovelPiratedDialogActivity activity) {
        BookInfo book = activity.novelDetail;
        if (book != null && !TextUtils.isEmpty(book.currentChapterId)) {
            return book.currentChapterId;
        }
        return activity.currentUrl;
    }

    /** Adds the book to the shelf, shows the added toast and leaves the reader. */
    public static void addToShelf(NovelPiratedDialogActivity activity, BookInfo book) {
        if (book != null && NovelShelfManager.getInstance(activity).addToShelf(book)) {
            new ShelfToastTask(activity, book).run();
        }
        activity.exitReader();
    }

    /** The user keeps the book off the shelf: leaves the reader. */
    public static void onSkipAddToShelf(NovelPiratedDialogActivity activity, BookInfo book) {
        activity.exitReader();
    }

    /** The add pop-up's close: leaves the reader without adding the book. */
    public static void handleClose(NovelPiratedDialogActivity activity, BookInfo book) {
        activity.exitReader();
    }
}
