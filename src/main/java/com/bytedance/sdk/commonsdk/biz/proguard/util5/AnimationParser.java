/*
 * Groups static helpers that voice playback and other reader modules call without an instance. The
 * playback entry points record or default where playback came from in ReaderManager.fromPage, stop
 * early through checkNetwork when an online book has no network, run initVoiceEnvironment, and
 * then either hand a task to GlobalTtsUtils or open the reader through openFbReader, which reads
 * the book ReaderManager currently holds. Book ids may carry a "-1" suffix that formatBookId adds,
 * parseBookId turns into a negative id and stripSuffixMinusOne removes. The class also keeps a
 * bounded free list of PooledObject guarded by the PoolGuard.class lock, and offers sRGB colour
 * interpolation, a UTF-8 state helper, time formatting and a two-pass stack blur.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util5;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.danmu.DanmuConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.tts3.TtsConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.context.ContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookshelfGotoAction;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.TtsBaseDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialoglistener.TtsDialogListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dialogwrapper.TtsDialogListenerWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.io.AppendableWriter;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.keys.VoiceExtraKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdCollection;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdTrackingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.comment.ChapterComment;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.CurrentBookHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.LoadBookTask;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.OpenBookCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.pool.PoolGuard;
import com.bytedance.sdk.commonsdk.biz.proguard.pool.PooledObject;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.VoiceStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.system.SystemUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.EmptyCallbackAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.dialog.GlobalTtsUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.example.novelaarmerge.R;

import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.novel.shelf.NovelShelfManager;
import novel.reader.core.model.BookInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import runtime.app.base.context.AppRuntime;

/**
 * Static helpers: voice playback entry points (the animation JSON parsing is AnimationJsonParser's),
 * a small object pool, colour conversion and bitmap blurring.
 */
public abstract class AnimationParser {

    /** Head of the pooled object list. */
    public static PooledObject poolHead;
    /** Bytes currently held by the pool. */
    public static long poolSize;
    /** The chapter comment collections CommentListRequest caches, keyed by chapter id. */
    public static HashMap<String, AdCollection> characterMap;
    public static boolean enabled;
    /** The reader's bullet-comment configuration; null while none was received. */
    public static DanmuConfig danmuConfig;

    /**
     * Returns the shared config as stored, so callers must handle null.
     */
    public static DanmuConfig getConfig() {
        return danmuConfig;
    }
    public static DialogActions sharedHandler;

    /** Upper bound of bytes held by the pool. */
    private static final long MAX_POOL_SIZE = 65536;

    /** Bytes accounted for each pooled object. */
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * Shows the TTS forbid dialog.
     */
    public static void showForbidDialog(Activity activity, String content
            , final EmptyCallbackAdapter callback) {
        // The title and the single button text come from string resources; only the message can be
        // supplied by the caller.
        String title = activity.getString(R.string.novel_tts_forbid_dialog_title);
        String cancel = activity.getString(R.string.novel_tts_forbid_dialog_button);
        // Null or empty content falls back to the default message, so showTtsMessage can pass an
        // empty string when a book has no forbid text.
        if (TextUtils.isEmpty(content)) {
            content = activity.getString(R.string.novel_tts_forbid_dialog_message_default);
        }

        int contentColor = NovelAdUtils.getResColor(R.color.GC3);
        int cancelColor = NovelAdUtils.getResColor(R.color.GC1);

        // The request carries the texts, the colours and a centred description, and is complete
        // before setRequest binds it to the new dialog.
        TtsBaseDialog.Request params = new TtsBaseDialog.Request<>();
        params.title = title;
        AlignTextView.Align align = AlignTextView.Align.ALIGN_CENTER;
        params.description = content;
        params.descriptionColor = contentColor;
        params.descriptionAlign = align;
        params.firstButtonText = cancel;
        params.firstButtonTextColor = cancelColor;
        // With a null callback no listener is attached and dismissing the dialog reports nothing.
        if (callback != null) {
            // The callback completes when the dialog is dismissed (by its only button or close).
            params.listener = new TtsDialogListenerWrapper(new TtsDialogListener() {
                @Override
                public void onViewCreated() {
                }

                @Override
                public void onDismiss() {
                    callback.onComplete();
                }
            });
        }
        TtsBaseDialog.setRequest(params.dialog = new TtsBaseDialog<>(), params);
        DialogFragment dialog = params.dialog;
        if (dialog != null) {
            // The request class name serves as the fragment tag, and the activity's android.app
            // fragment manager is used because the dialog is an android.app.DialogFragment.
            dialog.show(activity.getFragmentManager(), TtsBaseDialog.Request.class.getName());
        }
    }

    /**
     * Marks where voice playback was opened from and starts loading the book.
     */
    public static void startVoiceFromPage(AdTrackingInfo bookInfo, String from) {
        ReaderManager manager;
        String fromPage;
        // Only the exact value "shelf" maps to the shelf origin; any other value, null included,
        // counts as the book detail page.
        if ("shelf".equals(from)) {
            manager = ReaderManager.getInstance();
            fromPage = "value_from_book_shelf";
        } else {
            manager = ReaderManager.getInstance();
            fromPage = "value_from_book_detail";
        }
        // The origin is written before the network check, so it stays set even when playback stops
        // for lack of network.
        manager.fromPage = fromPage;
        // LoadBookTask plays the book as an online record.
        if (!checkNetwork(true)) {
            return;
        }
        initVoiceEnvironment();
        // The book is loaded by handing a LoadBookTask to the global TTS support check.
        GlobalTtsUtils.checkGlobalTtsSupport(new LoadBookTask(bookInfo, from), false);
    }

    /**
     * Opens the voice player screen.
     */
    public static void startPage(int type, Bundle bundle) {
        Intent intent = new Intent(AppRuntime.getAppContext(), NovelVoicePlayerActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("type", type);
        intent.putExtra("bundle", bundle);
        SystemUtils.startActivitySafely(AppRuntime.getAppContext(), intent);
    }

    /** Same as startPage: the name the network processor calls it by. */
    public static void launchVoicePlayer(int type, Bundle bundle) {
        startPage(type, bundle);
    }

    /**
     * Starts voice playback for a book opened in the reader.
     */
    public static void setCurrentBook(BookInfo bookInfo, boolean playNow) {
        // Local files play without a network; any other type, or a null book, needs one (see
        // isOnlinePlay).
        if (!checkNetwork(isOnlinePlay(bookInfo))) {
            return;
        }
        initVoiceEnvironment();
        // The book becomes the manager's current book and is saved before the support check runs,
        // so later readers of ReaderManager.bookInfo, such as openFbReader, find it.
        ReaderManager.getInstance().bookInfo = bookInfo;
        BookRecordStore.getInstance().save(bookInfo);
        GlobalTtsUtils.checkGlobalTtsSupport(new OpenBookCallback(playNow, bookInfo), false);
        // The reader origin is only a default: an origin set earlier by the shelf or detail entry
        // points is kept.
        if (TextUtils.isEmpty(ReaderManager.getInstance().fromPage)) {
            ReaderManager.getInstance().fromPage = "value_from_reader_listen";
        }
    }

    /**
     * Brings the voice player to front when it is showing and refreshes the play status text.
     */
    public static void refreshVoicePlayer() {
        // The relaunch only happens while the player is the current activity; it passes type 1002
        // and the book both inside the bundle under "entity" and as a direct extra.
        if (ActivityStack.getCurrentActivity() instanceof NovelVoicePlayerActivity) {
            Intent intent = new Intent(AppRuntime.getAppContext(), NovelVoicePlayerActivity.class);
            Bundle bundle = new Bundle();
            BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
            bundle.putSerializable("entity", bookInfo);
            intent.putExtra("bundle", bundle);
            intent.addFlags(268435456);
            intent.putExtra("type", 1002);
            intent.putExtra("book_info", bookInfo);
            SystemUtils.startActivitySafely(AppRuntime.getAppContext(), intent);
        }
        // The play status is the pay preview chapter the reader reports: its state and title.
        TaskInfo playStatus = ReaderVoiceController.getInstance().getPayPreviewChapter();
        // Without a pay preview chapter the status text is left as it was; with one, the text is
        // written whether or not the player is showing.
        if (playStatus != null) {
            TaskStatus bookStatus = playStatus.status;
            // A null title yields an empty status text rather than the string "null".
            StringBuilder builder = new StringBuilder(playStatus.title != null ? playStatus.title : "");
            String suffix;
            if (bookStatus == TaskStatus.STATUS_NOT_LOGIN) {
                suffix = "";
                builder.append(suffix);
            } else if (bookStatus == TaskStatus.STATUS_NOT_PAY) {
                suffix = "";
                builder.append(suffix);
            }
            ReaderVoiceController.getInstance().putExtra(VoiceExtraKeys.STATUS_TEXT, builder.toString());
        }
    }

    /**
     * Stores a read record for the book; type 4 books are added to the download table instead.
     */
    public static void saveReadRecord(BookInfo bookInfo, int fromType) {
        // A null book stores nothing.
        if (bookInfo == null) {
            return;
        }
        // Only books of a type other than 4 need the numeric id; type 4 gets -1 here and is keyed
        // by its document id instead.
        long gid = bookInfo.type != 4 ? NovelUtility.parseLongSafe(bookInfo.bookId) : -1L;
        if (bookInfo.type == 4) {
            OnlineBookInfo currentBook = CurrentBookHolder.getInstance().currentBook;
            // The current online book's raw data is the lookup key, and only that current book is
            // ever inserted; without a current book the book id is looked up and nothing is added.
            String docId = currentBook != null ? currentBook.rawData : bookInfo.bookId;
            if (BookDownloadDao.getInstance().findByTxtId(docId) == null && currentBook != null) {
                BookDownloadDao.getInstance().insert(currentBook);
            }
        } else {
            // The download table has no column for fromType: the record keeps the rest.
            OnlineBookInfo record = new OnlineBookInfo();
            record.gid = gid;
            record.novelName = bookInfo.bookName;
            // The record gets a fixed readTime of -1 and type 2 and keeps the book's name and
            // extra info.
            record.readTime = -1L;
            record.type = 2;
            record.extraInfo = bookInfo.extraInfo;
            BookRecordStore.getInstance(ContextHolder.getContext()).save(record, true);
        }
    }

    public static boolean hasCustomVoice() {
        // Loads the voice configs and then always returns false, since an empty string never
        // equals null.
        VoiceSettings.loadVoiceConfigs();
        return "".equals(null);
    }

    /**
     * Starts voice playback for a book on the shelf.
     */
    public static void startVoiceFromShelf(AbstractReaderData item) {
        // The shelf origin is set before the network check, so it remains even if playback stops
        // there.
        ReaderManager.getInstance().fromPage = "value_from_book_shelf";
        // Only online shelf rows need a network; any other row is played as a local book.
        if (!checkNetwork(item instanceof OnlineBookInfo)) {
            return;
        }
        initVoiceEnvironment();
        // The sign is dropped in place on the shelf item itself, so the lookup and the new
        // BookInfo use the positive id; gid -12 becomes 12.
        item.gid = Math.abs(item.gid);
        // An online shelf row plays the book's stored online record.
        AbstractReaderData record = item instanceof OnlineBookInfo
                ? BookDownloadDao.getInstance().getBook(item.gid) : item;
        // A missing stored record or a non-positive gid ends here without opening the reader.
        if (record == null || record.gid <= 0) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.bookId = String.valueOf(record.gid);
        // The display name prefers novelName and falls back to name.
        bookInfo.bookName = record.novelName != null ? record.novelName : record.name;
        bookInfo.type = item instanceof OnlineBookInfo ? BookInfo.TYPE_ONLINE : BookInfo.TYPE_LOCAL;
        bookInfo.author = record.author;
        bookInfo.cover = bookInfo.coverUrl = record.coverUrl;
        bookInfo.extraInfo = record.extraInfo;
        bookInfo.bookPath = record.filePath;
        // The result of refreshBook, not the BookInfo built here, becomes the current book that
        // openFbReader opens.
        BookInfo copy = BookRecordStore.getInstance().refreshBook(bookInfo);
        ReaderManager.getInstance().setBookInfo(copy);
        VoiceStatistics.getInstance().source = "shelf";
        // openFbReader reads ReaderManager.bookInfo, so setBookInfo above must run first.
        openFbReader();
    }

    /**
     * Opens the reader for the current book with voice playback enabled.
     */
    public static void openFbReader() {
        // The current book must be set before this call; a null bookInfo throws on the next line.
        BookInfo bookInfo = ReaderManager.getInstance().bookInfo;
        // The suffix is removed in place on the shared BookInfo, so later readers also see the
        // plain id; "12-1" becomes "12".
        bookInfo.bookId = stripSuffixMinusOne(bookInfo.bookId);
        Intent intent = new Intent();
        // The reader is addressed by explicit component and action, and the extra asks it to open
        // with voice playback.
        intent.setComponent(new ComponentName(AppRuntime.getAppContext(), "org.geometerplus.android.fbreader.FBReader"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("IS_OPEN_VOICE_FROM_DETAIL", true);
        intent.putExtra("book_info", bookInfo);
        IntentLauncher.launch(AppRuntime.getAppContext(), intent, false);
    }

    /**
     * Shows the "added to shelf" toast.
     */
    public static void showAddedToShelfToast(boolean jumpToShelf) {
        DebugLogger toast = DebugLogger.makeToast(AppRuntime.getAppContext(),
                "\u5df2\u6210\u529f\u52a0\u5165\u4e66\u67b6");
        toast.actionText = "";
        // The action opens the shelf through BookshelfGotoAction, which receives the toast and the
        // jumpToShelf flag.
        toast.setDuration(1).setGravity(3).action = new BookshelfGotoAction(toast, jumpToShelf);
        toast.show();
    }

    /**
     * A shelf item whose gid is negative holds a book id stored with the "-1" suffix (see
     * formatBookId): such an item opens through the TTS support check.
     */
    public static boolean hasInvalidId(BookShelfItemInfo item) {
        // A null item and any non-negative gid return false.
        return item != null && item.mGid < 0;
    }

    /**
     * A type 4 book whose current online book has a download record not marked "del" is available
     * at once; otherwise a non-empty id is checked against the shelf by its parsed number, and a
     * null book or empty id counts as available.
     */
    public static boolean isBookAvailable(BookInfo bookInfo) {
        if (bookInfo != null && bookInfo.type == 4) {
            OnlineBookInfo currentBook = CurrentBookHolder.getInstance().currentBook;
            if (currentBook != null) {
                AbstractReaderData record = BookDownloadDao.getInstance().findByTxtId(currentBook.rawData);
                if (record != null && !TextUtils.equals(record.operateStatus, "del")) {
                    return true;
                }
            }
        }
        // A type 4 book without such a live download record also falls through to this shelf
        // check.
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
            return NovelShelfManager.getInstance(ContextHolder.getContext()).isOnShelf(NovelUtility.parseLongSafe(bookInfo.bookId));
        }
        return true;
    }

    /**
     * Returns false and opens the voice player with a toast when the book to play reads from the
     * network (online) but no network is available.
     */
    public static boolean checkNetwork(boolean online) {
        // The result of this first context lookup is discarded; the toast below fetches the
        // context again.
        ContextHolder.getContext();
        // With online false the network state does not matter and the method returns true.
        if (!SystemUtils.isNetworkConnected() && online) {
            DebugLogger.makeToast(ContextHolder.getContext(),
                    "\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e")
                    .show(false);
            Intent intent = new Intent(AppRuntime.getAppContext(), NovelVoicePlayerActivity.class);
            // The player is opened with the floating-menu origin even though playback did not
            // start.
            intent.putExtra("key_from_page", "value_from_tts_float_menu");
            intent.addFlags(268435456);
            SystemUtils.startActivitySafely(AppRuntime.getAppContext(), intent);
            return false;
        }
        return true;
    }

    /** Voice playback of any book but a local file reads its text from the network. */
    private static boolean isOnlinePlay(BookInfo bookInfo) {
        // A null book counts as online, so it needs the network.
        return bookInfo == null || bookInfo.type != BookInfo.TYPE_LOCAL;
    }

    /**
     * Shows the forbid dialog for a book on the top activity.
     */
    public static void showTtsMessage(String bookId, EmptyCallbackAdapter callback) {
        // A missing config leaves an empty message, which showForbidDialog replaces with the
        // default text.
        TtsConfig forbidInfo = NovelAdUtils.loadBookData(bookId);
        String message = forbidInfo != null ? forbidInfo.forbidTtsText : "";
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // No dialog appears when there is no top activity or it is finishing, and the callback is
        // then never called.
        if (activity != null && !activity.isFinishing()) {
            showForbidDialog(activity, message, callback);
        }
    }

    /**
     * Returns the decoder state for an incomplete UTF-8 sequence ending at {@code limit}, or -1 when malformed.
     */
    public static int incompleteStateFor(byte[] bytes, int index, int limit) {
        // byte1 is the lead byte just before index, and remaining counts the bytes after it up to
        // limit; only 0, 1 or 2 are handled, any other count throws AssertionError.
        byte byte1 = bytes[index - 1];
        int remaining = limit - index;
        int malformed = -1;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                byte byte2 = bytes[index];
                byte byte3 = bytes[index + 1];
                // With two trailing bytes the lead must be at most -12 as a signed byte (0xF4) and
                // both trailing bytes at most -65 (0xBF); otherwise the result is -1.
                return byte1 <= -12 && byte2 <= -65 && byte3 <= -65 ? byte2 << 8 ^ byte1 ^ byte3 << 16 : malformed;
            }
            byte byte2 = bytes[index];
            // With one trailing byte the same bounds apply to the lead and that byte.
            return byte1 <= -12 && byte2 <= -65 ? byte1 ^ byte2 << 8 : malformed;
        }
        // With no trailing bytes the lead byte itself is the state when it is at most -12; ASCII
        // bytes and -11 to -1 (0xF5 to 0xFF) give -1.
        return byte1 > -12 ? -1 : (int) byte1;
    }

    /**
     * Converts a linear color component to sRGB.
     */
    public static float linearToSrgb(float linear) {
        // Standard sRGB encoding: linear below 0.0031308, otherwise 1.055 * x^(1/2.4) - 0.055; 0.5
        // encodes to about 0.735.
        return linear <= 0.0031308F ? linear * 12.92F
                : (float) (Math.pow(linear, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException on null and otherwise returns the argument, so it can wrap
        // an expression inline.
        Objects.requireNonNull(reference);
        return reference;
    }

    /**
     * An empty key, an unset map or a key not in the map all give null.
     */
    public static AdCollection lookup(String key) {
        if (!TextUtils.isEmpty(key)) {
            Map<String, AdCollection> map = characterMap;
            if (map != null) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * Loads the voice configs and always reports false.
     */
    public static boolean isVoiceDownloaded() {
        VoiceSettings.loadVoiceConfigs();
        return false;
    }

    /**
     * Formats a book id; ids below -1 get the "-1" suffix.
     */
    public static String formatBookId(long id) {
        // The sign is dropped and only ids below -1 get the suffix: -12 gives "12-1", 12 gives
        // "12", and -1 gives "1" with no suffix, in line with isLocalBook, which also singles out
        // only gids below -1.
        String text = String.valueOf(Math.abs(id));
        return id < -1L ? LogUtils.concat(text, "-1") : text;
    }

    public static String stripSuffixMinusOne(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        // replaceAll removes each occurrence of "-1" in the id, so "12-1" becomes "12"; ids
        // without the suffix are returned as is.
        return id.endsWith("-1") ? id.replaceAll("-1", "") : id;
    }

    public static boolean isVoiceListReady() {
        // The voice and speaker lists come with the TTS configs the reader bridge hands out.
        VoiceSettings.loadVoiceConfigs();
        return false;
    }

    /**
     * Throws IllegalArgumentException, with no message, when the condition is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Formats milliseconds as mm:ss.
     */
    public static String formatTime(long millis) {
        StringBuffer buffer = new StringBuffer(16);
        // Rounds to the nearest second: 61,500 ms gives 62 s, formatted "01:02"; minutes are not
        // wrapped into hours, so 3,600,000 ms gives "60:00".
        long totalSeconds = (long) (millis / 1000.0F + 0.5F);
        int seconds = (int) (totalSeconds % 60L);
        int minutes = (int) (totalSeconds / 60L);
        buffer.setLength(0);
        // Single digits get a leading zero, so each field has at least two digits.
        if (minutes < 10) {
            buffer.append("0");
        }
        buffer.append("" + minutes);
        buffer.append(":");
        if (seconds < 10) {
            buffer.append("0");
        }
        return buffer.append("" + seconds).toString();
    }

    /**
     * Converts an sRGB color component to linear.
     */
    public static float srgbToLinear(float srgb) {
        // Inverse of linearToSrgb: linear below 0.04045, otherwise ((x + 0.055) / 1.055)^2.4;
        // 128/255, about 0.502, decodes to about 0.216.
        return srgb <= 0.04045F ? srgb / 12.92F : (float) Math.pow((srgb + 0.055F) / 1.055F, 2.4000000953674316);
    }

    /**
     * Returns an object to the pool unless it is shared or the pool is full.
     */
    public static void recycle(PooledObject object) {
        // Only unlinked objects may be pooled; one still linked into a list throws
        // IllegalArgumentException.
        if (object.next != null || object.prev != null) {
            throw new IllegalArgumentException();
        }
        // Shared objects are not pooled.
        if (object.shared) {
            return;
        }
        // Locks on PoolGuard.class, the same lock take uses, so poolHead and poolSize change
        // together.
        synchronized (PoolGuard.class) {
            long size = poolSize;
            // Each object counts 8192 bytes against 65536, so at most eight objects are held; a
            // ninth is left for the garbage collector.
            if (size + DEFAULT_BUFFER_SIZE > MAX_POOL_SIZE) {
                return;
            }
            poolSize = size + DEFAULT_BUFFER_SIZE;
            object.next = poolHead;
            // pos and limit are reset so a later take hands out an empty object.
            object.pos = 0;
            object.limit = 0;
            poolHead = object;
        }
    }

    /**
     * A book without a config is not forbidden.
     */
    public static boolean isForbidden(String bookId) {
        TtsConfig forbidInfo = NovelAdUtils.loadBookData(bookId);
        return forbidInfo != null && forbidInfo.isTtsForbidden();
    }

    /**
     * Returns 23:59:59 of the last day of the current month.
     */
    public static long getEndOfMonthMillis() {
        Calendar instance = Calendar.getInstance();
        // Keeps the current year, month and day of month (Calendar fields 1, 2 and 5) in the
        // default time zone, with hour, minute and second set to zero.
        instance.set(instance.get(1), instance.get(2), instance.get(5), 0, 0, 0);
        // The day moves to the month's actual last day, 29 in a leap-year February, before the
        // time becomes 23:59:59.
        instance.set(5, instance.getActualMaximum(5));
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        return instance.getTimeInMillis();
    }

    /** The comment data of a chapter, from its cached collection; null when none is cached. */
    public static ChapterComment getCharacterFontData(String key) {
        AdCollection collection = lookup(key);
        // A chapter with no cached collection returns null before getAdInfo is called.
        if (collection == null) {
            return null;
        }
        return collection.getAdInfo();
    }

    /**
     * Interpolates two ARGB colors in linear color space.
     */
    public static int evaluateArgb(float fraction, int startValue, int endValue) {
        // Alpha is only scaled to 0-1, while the colour channels are decoded to linear light so
        // the blend happens there; channel 128 becomes about 0.216.
        float startA = (startValue >> 24 & 0xff) / 255.0F;
        float startR = srgbToLinear((startValue >> 16 & 0xff) / 255.0F);
        float startG = srgbToLinear((startValue >> 8 & 0xff) / 255.0F);
        float startB = srgbToLinear((startValue & 0xff) / 255.0F);
        float endR = srgbToLinear((endValue >> 16 & 0xff) / 255.0F);
        float endG = srgbToLinear((endValue >> 8 & 0xff) / 255.0F);
        float endB = srgbToLinear((endValue & 0xff) / 255.0F);
        float alpha = LogUtils.lerp((endValue >> 24 & 0xff) / 255.0F, startA, fraction, startA);
        float red = LogUtils.lerp(endR, startR, fraction, startR);
        float green = LogUtils.lerp(endG, startG, fraction, startG);
        float blue = LogUtils.lerp(endB, startB, fraction, startB);
        // The blended colour channels are encoded back to sRGB and scaled to 0-255 before
        // rounding; alpha is only scaled back.
        float encodedRed = linearToSrgb(red) * 255.0F;
        float encodedGreen = linearToSrgb(green) * 255.0F;
        float encodedBlue = linearToSrgb(blue) * 255.0F;
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        // Packs ARGB: alpha in bits 24-31, red 16-23, green 8-15, blue 0-7.
        int argb = Math.round(encodedRed) << 16 | alphaBits | Math.round(encodedGreen) << 8;
        return Math.round(encodedBlue) | argb;
    }

    public static boolean isLocalBook(HistoryRecord item) {
        boolean result = false;
        if (item == null) {
            return false;
        }
        // Only gids below -1 count as local; -1 and above, and a null item, give false.
        return item.getGid() < -1L ? true : result;
    }

    /**
     * Stack blur; works on a copy unless {@code canReuseInBitmap} is set. Returns null when radius is below 1.
     */
    public static Bitmap fastBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // With canReuseInBitmap the input bitmap itself is blurred and returned; otherwise a
        // mutable copy with the same config is.
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }
        // A radius below 1 returns null rather than an unblurred bitmap.
        if (radius < 1) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // The window spans 2 * radius + 1 pixels centred on each pixel.
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] minIndex = new int[Math.max(width, height)];
        // divSum = (radius + 1)^2 is the total of the triangular weights; for radius 2 the weights
        // 1,2,3,2,1 sum to 9, and the 2304-entry divTable maps any weighted sum up to 255 * 9 to
        // its average, so no division runs per pixel.
        int halfDiv = div + 1 >> 1;
        int divSum = halfDiv * halfDiv;
        int tableSize = divSum * 256;
        int[] divTable = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            divTable[i] = i / divSum;
        }
        int[] dimensions = new int[2];
        dimensions[1] = 3;
        dimensions[0] = div;
        // Creates int[div][3]: one RGB entry per window slot, used as a ring buffer indexed by
        // stackPointer.
        int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);
        int radiusPlusOne = radius + 1;
        int yIndex = 0;
        int rowOffset = 0;
        // First pass: each row is blurred horizontally into red, green and blue, leaving pixels
        // untouched.
        for (int y = 0; y < height; y++) {
            int greenInSum = 0;
            int blueInSum = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int blueOutSum = 0;
            int greenOutSum = 0;
            int redOutSum = 0;
            int redInSum = 0;
            // The window starts centred on x = 0 with positions left of the edge clamped to the
            // first pixel; each gets weight radius + 1 - |i|, the right half is summed in the
            // in-sums and the centre and left half in the out-sums.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[Math.min(widthMax, Math.max(i, 0)) + yIndex];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(i);
                redSum = entry[0] * weight + redSum;
                greenSum = entry[1] * weight + greenSum;
                blueSum = entry[2] * weight + blueSum;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            // stackPointer marks the window centre in the ring buffer.
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // The current weighted sums are averaged through divTable before the window
                // slides.
                red[yIndex] = divTable[redSum];
                green[yIndex] = divTable[greenSum];
                blue[yIndex] = divTable[blueSum];
                // Subtracting the out-sum lowers every left-side weight by one and removes the
                // oldest pixel's last unit of weight.
                int redTotal = redSum - redOutSum;
                int greenTotal = greenSum - greenOutSum;
                int blueTotal = blueSum - blueOutSum;
                // The slot of the leftmost pixel is reused for the pixel entering on the right.
                int[] entry = stack[(stackPointer - radius + div) % div];
                int redOut = redOutSum - entry[0];
                int greenOut = greenOutSum - entry[1];
                int blueOut = blueOutSum - entry[2];
                // The clamped entering column x + radius + 1 is the same for every row, so it is
                // cached in minIndex during row 0.
                if (y == 0) {
                    minIndex[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[rowOffset + minIndex[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int redIn = redInSum + entry[0];
                int greenIn = greenInSum + entry[1];
                int blueIn = blueInSum + entry[2];
                // Adding the in-sum, which now includes the entering pixel, raises every
                // right-side weight by one.
                redSum = redTotal + redIn;
                greenSum = greenTotal + greenIn;
                blueSum = blueTotal + blueIn;
                stackPointer++;
                stackPointer %= div;
                // The new centre pixel moves from the in-sum to the out-sum, keeping both halves
                // consistent for the next step.
                int[] next = stack[stackPointer % div];
                redOutSum = redOut + next[0];
                greenOutSum = greenOut + next[1];
                blueOutSum = blueOut + next[2];
                redInSum = redIn - next[0];
                greenInSum = greenIn - next[1];
                blueInSum = blueIn - next[2];
                yIndex++;
            }
            rowOffset += width;
        }
        // Second pass: each column of the row results is blurred vertically and written back into
        // pixels.
        for (int x = 0; x < width; x++) {
            int i = -radius;
            int greenInSum = 0;
            int blueInSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int blueOutSum = 0;
            int greenOutSum = 0;
            int redOutSum = 0;
            // yPosition starts radius rows above the top; Math.max clamps those rows to row 0.
            int yPosition = i * width;
            int redSum = 0;
            int redInSum = 0;
            for (; i <= radius; i++) {
                int index = Math.max(0, yPosition) + x;
                int[] entry = stack[i + radius];
                entry[0] = red[index];
                entry[1] = green[index];
                entry[2] = blue[index];
                int weight = radiusPlusOne - Math.abs(i);
                redSum = red[index] * weight + redSum;
                greenSum = green[index] * weight + greenSum;
                blueSum = blue[index] * weight + blueSum;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // The offset stops advancing at the last row, so positions past the bottom repeat
                // the last row.
                if (i < heightMax) {
                    yPosition += width;
                }
            }
            int stackPointer = radius;
            int pixelIndex = x;
            for (int y = 0; y < height; y++) {
                // The original alpha byte is kept; only RGB is replaced by the averages.
                pixels[pixelIndex] = pixels[pixelIndex] & ~0xffffff | divTable[redSum] << 16
                        | divTable[greenSum] << 8 | divTable[blueSum];
                int redTotal = redSum - redOutSum;
                int greenTotal = greenSum - greenOutSum;
                int blueTotal = blueSum - blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                int redOut = redOutSum - entry[0];
                int greenOut = greenOutSum - entry[1];
                int blueOut = blueOutSum - entry[2];
                // Entering row offsets are cached during column 0, as in the first pass.
                if (x == 0) {
                    minIndex[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int index = minIndex[y] + x;
                entry[0] = red[index];
                entry[1] = green[index];
                entry[2] = blue[index];
                int redIn = redInSum + entry[0];
                int greenIn = greenInSum + entry[1];
                int blueIn = blueInSum + entry[2];
                redSum = redTotal + redIn;
                greenSum = greenTotal + greenIn;
                blueSum = blueTotal + blueIn;
                stackPointer++;
                stackPointer %= div;
                int[] next = stack[stackPointer];
                redOutSum = redOut + next[0];
                greenOutSum = greenOut + next[1];
                blueOutSum = blueOut + next[2];
                redInSum = redIn - next[0];
                greenInSum = greenIn - next[1];
                blueInSum = blueIn - next[2];
                pixelIndex += width;
            }
        }
        // The blurred pixels go back into the bitmap being returned, which is the input itself
        // when reuse was allowed.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns the collection of the first non-empty key, or null.
     */
    public static AdCollection getFirstAdCollection() {
        Map<String, AdCollection> map = characterMap;
        if (map != null && !map.isEmpty()) {
            // HashMap order is unspecified, so the result belongs to the first non-empty key met
            // in iteration, not the first inserted.
            for (String key : characterMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    return characterMap.get(key);
                }
            }
        }
        return null;
    }

    public static Writer writerFor(Appendable appendable) {
        // A Writer is returned as is; any other Appendable is wrapped in AppendableWriter.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    /**
     * Prepares the TTS components before playback starts.
     */
    public static void initVoiceEnvironment() {
        TtsLogger.getInstance().log("NovelTtsDispatcher new instance", "1");
        // Configs are loaded only once; later calls skip the load.
        if (!VoiceSettings.configsLoaded) {
            VoiceSettings.loadVoiceConfigs();
        }
        NovelUtility.initReaderCallbacks();
        // The controller is marked initialized only after the reader callbacks are set up.
        ReaderVoiceController.getInstance().initialized = true;
    }

    /**
     * Takes an object from the pool or creates a new one.
     */
    public static PooledObject take() {
        // Pops the head under the same lock as recycle and subtracts its 8192 bytes; an empty pool
        // falls through to a new object created outside the lock.
        synchronized (PoolGuard.class) {
            PooledObject head = poolHead;
            if (head != null) {
                poolHead = head.next;
                head.next = null;
                poolSize -= DEFAULT_BUFFER_SIZE;
                return head;
            }
        }
        return new PooledObject();
    }

    /**
     * Parses a book id; a "-1" suffix marks a negative id.
     */
    public static long parseBookId(String id) {
        // Null or empty ids give 0.
        if (TextUtils.isEmpty(id)) {
            return 0L;
        }
        // Reverses formatBookId: "12-1" gives -12 and "12" gives 12, since each "-1" is removed
        // before parsing.
        return id.endsWith("-1") ? -NovelUtility.parseLongSafe(id.replaceAll("-1", ""))
                : NovelUtility.parseLongSafe(id);
    }
}
