package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import novelsdk.core.story.download.NovelDownloadState;

/**
 * Answer of NovelDirectoryTask's OfflineTask (the book's new catalog). The changed chapters' byte
 * ranges are worked out by prepareDownloadInfo, and the offline pack is fetched for those ranges
 * with the system DownloadManager (the host's own download provider is not part of the app). Once
 * it is fetched, each changed chapter's bytes go to <offline data dir>/<shard>/<cid>.txt, where
 * the reader's offline path reads them, and the new catalog becomes the book's saved catalog. A
 * failed request or fetch shows the network error and releases the gid.
 */
public class OfflineDownloadCallback implements ResultCallback<ReaderConfigResponse> {
    private static final Pattern CONTENT_RANGE = Pattern.compile("Content-Range[ \t]*:[ \t]*bytes[ ]([0-9]+)[-]([0-9]+)",
            Pattern.CASE_INSENSITIVE);

    public final NovelDirectoryTask task;
    public final long gid;
    public final Boolean isExistStory;
    public final Long downloadId;
    public final boolean downloadAll;

    public OfflineDownloadCallback(NovelDirectoryTask task, long gid, Boolean isExistStory, Long downloadId,
            boolean downloadAll) {
        this.task = task;
        this.gid = gid;
        this.isExistStory = isExistStory;
        this.downloadId = downloadId;
        this.downloadAll = downloadAll;
    }

    @Override
    public void onSuccess(final ReaderConfigResponse response) {
        // Delivered on the main thread; prepareDownloadInfo may sleep 2 s, so the work goes to the
        // background queue.
        NovelUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    fail();
                } else if (!task.prepareDownloadInfo(gid, response)) {
                    // prepareDownloadInfo has already posted its own toast; its cached catalog goes too.
                    finish();
                } else {
                    enqueue(response);
                }
            }
        });
    }

    @Override
    public void onFailure() {
        fail();
    }

    /** A message without obj: the handler shows the network error. The gid is released. */
    public void fail() {
        NovelDirectoryTask.getHandler(task).sendMessage(Message.obtain());
        finish();
    }

    /** Ends this book's run: its ranges and cached catalog are dropped and the gid is released. */
    public void finish() {
        synchronized (NovelDownloadState.readRangeByGid) {
            NovelDownloadState.readRangeByGid.remove(gid);
        }
        Long cacheKey = task.values.getAsLong("key_cache_directory");
        if (cacheKey != null) {
            NovelUtility.catalogCache.remove(cacheKey);
        }
        task.removeRunningTask(gid);
    }

    /** Fetches download_url for key_range into <offline data dir>.pack and waits for its completion. */
    public void enqueue(final ReaderConfigResponse response) {
        String url = task.values.getAsString("download_url");
        final Context context = NovelDirectoryTask.getContext(task).getApplicationContext();
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (TextUtils.isEmpty(url) || manager == null) {
            fail();
            return;
        }
        final File pack = new File(NovelOfflineUtils.getOfflineDataPath(gid) + ".pack");
        pack.getParentFile().mkdirs();
        pack.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("Range", task.values.getAsString("key_range"));
        request.setDestinationUri(Uri.fromFile(pack));
        // Listening starts before the enqueue so that a quick completion is not missed.
        final AtomicLong id = new AtomicLong(-1L);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                final long done = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (done == -1L || done != id.get()) {
                    return;
                }
                context.unregisterReceiver(this);
                NovelUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        onPackDownloaded(manager, done, pack, response);
                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            // The completion broadcast comes from the system's download provider, another app.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        try {
            id.set(manager.enqueue(request));
        } catch (Exception e) {
            e.printStackTrace();
            context.unregisterReceiver(receiver);
            fail();
        }
    }

    /** A successful fetch is split into chapter files and the catalog saved; anything else fails. */
    public void onPackDownloaded(DownloadManager manager, long id, File pack, ReaderConfigResponse response) {
        int status = -1;
        String mediaType = null;
        Cursor cursor = null;
        try {
            cursor = manager.query(new DownloadManager.Query().setFilterById(id));
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        ReadRangeCollector diff;
        synchronized (NovelDownloadState.readRangeByGid) {
            diff = NovelDownloadState.readRangeByGid.get(gid);
        }
        boolean ok;
        try {
            ok = status == DownloadManager.STATUS_SUCCESSFUL && diff != null
                    && writeChapters(pack, mediaType, response, diff);
        } catch (RuntimeException e) {
            // e.g. a cid computeShardIndex cannot read: the run still ends and frees the gid.
            e.printStackTrace();
            ok = false;
        }
        pack.delete();
        if (!ok) {
            fail();
            return;
        }
        // As the catalog loaders save it: a partial download (from key_last_cid) is appended after
        // that chapter, else the new catalog replaces the old one (mode 2 when the book exists).
        String lastCid = task.values.getAsString("key_last_cid");
        int mode = !downloadAll && !TextUtils.isEmpty(lastCid) ? 1 : Boolean.TRUE.equals(isExistStory) ? 2 : 0;
        CatalogData catalog = NovelUtility.toCatalogData(response);
        if (catalog != null) {
            NovelUtility.saveCatalogNoForce(String.valueOf(gid), "", lastCid, catalog, mode, mode == 1,
                    response.isOptimized());
        }
        finish();
    }

    /**
     * Writes each added or updated chapter's bytes (its content offsets in the book's pack) to its
     * offline file and deletes the files of chapters gone from the catalog. The fetched file is a
     * multipart/byteranges body (one part per range, placed by its Content-Range), the single
     * range asked for, or the whole pack when the server ignored the range.
     */
    public boolean writeChapters(File pack, String mediaType, ReaderConfigResponse response, ReadRangeCollector diff) {
        byte[] body;
        try (RandomAccessFile in = new RandomAccessFile(pack, "r")) {
            body = new byte[(int) in.length()];
            in.readFully(body);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // parts: {offset in the pack, start in body, end in body (exclusive)}
        List<long[]> parts = new ArrayList<>();
        int boundaryAt = mediaType == null ? -1 : mediaType.indexOf("boundary=");
        if (mediaType != null && mediaType.startsWith("multipart/byteranges") && boundaryAt >= 0) {
            String delimiter = "--" + mediaType.substring(boundaryAt + 9).replace("\"", "").trim();
            // ISO-8859-1 keeps one char per byte, so indexes in text are indexes in body.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int at = text.indexOf(delimiter);
            while (at >= 0) {
                int next = text.indexOf(delimiter, at + delimiter.length());
                int headerEnd = text.indexOf("\r\n\r\n", at);
                if (next < 0 || headerEnd < 0 || headerEnd > next) {
                    break;
                }
                Matcher m = CONTENT_RANGE.matcher(text.substring(at, headerEnd));
                if (m.find()) {
                    // The part's data ends with the CRLF before the next delimiter.
                    parts.add(new long[]{Long.parseLong(m.group(1)), headerEnd + 4, next - 2});
                }
                at = next;
            }
        } else if (diff.blocks.size() == 1 && body.length == diff.blocks.getFirst().end - diff.blocks.getFirst().start + 1) {
            parts.add(new long[]{diff.blocks.getFirst().start, 0, body.length});
        } else {
            parts.add(new long[]{0, 0, body.length});
        }
        String dir = NovelOfflineUtils.getOfflineDataPath(gid) + File.separator;
        boolean all = true;
        List<ChapterItem2> items = response.getItems() == null ? new ArrayList<ChapterItem2>() : response.getItems();
        for (ChapterItem2 item : items) {
            String cid = item.getCid();
            if (!diff.chapterMap.containsKey(cid) && !diff.bookMap.containsKey(cid)) {
                continue;
            }
            long start = item.getContentOffsetStart();
            long end = item.getContentOffsetEnd();
            boolean written = false;
            for (long[] part : parts) {
                long from = part[1] + start - part[0];
                long to = part[1] + end - part[0] + 1;
                if (start >= part[0] && from >= part[1] && to <= part[2]) {
                    written = writeFile(new File(dir + NovelOfflineUtils.computeShardIndex(cid), cid + ".txt"),
                            body, (int) from, (int) (to - from));
                    break;
                }
            }
            all &= written;
        }
        for (String cid : diff.pendingKeys) {
            new File(dir + NovelOfflineUtils.computeShardIndex(cid), cid + ".txt").delete();
        }
        return all;
    }

    private static boolean writeFile(File file, byte[] bytes, int offset, int length) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes, offset, length);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
