/*
 * Starts an offline download for one book. run reads the gid and flags from the shared
 * ContentValues and stops early if the download record shows a download stamped within the last 60
 * s, or if the gid is already in NovelDownloadState.runningTasks. Otherwise it registers the gid,
 * builds an OfflineTask whose OfflineDownloadCallback holds this task, and executes it.
 * prepareDownloadInfo is not called by run; it compares the fetched catalog with the stored one,
 * writes a byte-range string into values, and publishes the diff in NovelDownloadState.
 * User-facing messages go through the handler as toasts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.OfflineTask;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import novelsdk.core.story.download.NovelDownloadState;

public final class NovelDirectoryTask implements Runnable { 

    public Context context;
    public ContentValues values;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * task, so the task must be created on a thread that has one, such as the main thread.
     */
    public final Handler handler = new NovelDirectoryHandler(this);


    /**
     * Only takes the gid out of the running set under runningLock; no other state is reset.
     */
    public final void removeRunningTask(Long gid) {
        synchronized (NovelDownloadState.runningLock) {
            NovelDownloadState.runningTasks.remove(gid);
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName(NovelUtils.threadName("NovelDownloadDirectoryRunnable"));
        Long gid = values.getAsLong("gid");
        
        if (NovelDownloadState.DEBUG) {
			Log.d(NovelDownloadState.TAG, "GrabberNovelDirectoryRunnable begin to get directory gid " + gid);
        }
        
        String lastCid = values.getAsString("key_last_cid");
        Boolean downloadAll = values.getAsBoolean("key_download_all");
        Boolean isExistStory = values.getAsBoolean("key_exist_story");
        Long downloadId = values.getAsLong("key_download_id");
        // With no gid nothing is registered or started.
        if(gid == null)
			return ;

        // A missing key_download_all defaults to true and is written back, so anything that later
        // reads the shared values sees the same default.
        if(null == downloadAll){
			downloadAll = true;
            values.put("key_download_all",downloadAll);
		}
        
        // 判断是否有同 gid 的下载任务
        boolean isExecuting = false;
        // Status 1, 2 or 3 stamped within the last 60 s means another download of this record is
        // in progress. If parsing fails, status stays 0 and the run goes on. A book downloaded for
        // the first time has no download record (no key_download_id), so nothing is in progress.
        String extraInfo = downloadId == null ? "" : BookDownloadDao.getInstance().getExtraInfo(downloadId);
        if (!TextUtils.isEmpty(extraInfo)) {
            int mSegmentStatus = 0;
            long mStatusTime = 0;
            try {
                JSONObject json = new JSONObject(extraInfo);
                mSegmentStatus = json.getInt("segment_status");
                // If segment_status parses but status_timestamp does not, the time stays 0, the
                // difference is huge, and the run still goes on.
                mStatusTime = json.getLong("status_timestamp");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long now = System.currentTimeMillis();
            long diff = now - mStatusTime;
            // For example, status 2 stamped 30 s ago gives diff 30000, which is inside 0..60000,
            // so the run stops; a timestamp in the future gives a negative diff and does not
            // count.
            if ((diff >= 0 && diff <= 60 * 1000)
                    && ((mSegmentStatus == 1)
                    || (mSegmentStatus == 2)
                    || (mSegmentStatus == 3))) {
                isExecuting = true;
            }
        }
        if (isExecuting) {
            // The download task is still running, break.
            NovelOfflineUtils.logDiff("DownloadStoryManager", "checkExistDownloadTask",
                    "novel offline download is executing now");            
            return;
        }
        
        { 
	        // Checking and adding under one lock keeps two runs for the same gid from both getting
	        // past this point; the later one returns without starting.
	        synchronized (NovelDownloadState.runningLock) {
	            if(NovelDownloadState.runningTasks.contains(gid)) {
					return ;
	            }else {
					NovelDownloadState.runningTasks.add(gid);
	            }
	        }
        } 
        
		OfflineTask task = new OfflineTask(gid);
		// isExistStory may still be null here; it is passed on unchanged.
		task.callback = new OfflineDownloadCallback(this, gid, isExistStory, downloadId, downloadAll);
		
		// Only a partial download resumes from the last chapter; with downloadAll true, lastCid is
		// ignored.
		if(!downloadAll && !TextUtils.isEmpty(lastCid)){
			task.mCurrentRecord = lastCid;
		}
		
		// When execute returns false, an empty message (null obj) makes the handler show
		// novel_net_error, and the gid is freed so a later run can try again. On success the gid
		// stays registered as far as this method goes.
		if(!task.execute()){
			
            Message msg = Message.obtain();
            handler.sendMessage(msg);

            removeRunningTask(gid);
		}
    }

	public NovelDirectoryTask(Context context, ContentValues values) {
		super();
		this.context = context;
		this.values = values;
	}

	/**
	 * These static accessors give other classes the task's handler, context, values and
	 * running-set removal.
	 */
	public static Handler getHandler(NovelDirectoryTask task) {
		return task.handler;
	}

	public static Context getContext(NovelDirectoryTask task) {
		return task.context;
	}

	public static void removeRunningTaskOf(NovelDirectoryTask task, Long gid) {
		task.removeRunningTask(gid);
	}

	public static ContentValues getValues(NovelDirectoryTask task) {
		return task.values;
	}

	/**
	 * Fills values with the download url, card, cover, cpsrc, cache key, key_range and extra_info.
	 * Returns false and posts a toast when no chapter changed or there are more than 450 ranges.
	 * Blocks the calling thread for 2 s unless the download may start at once (started from
	 * source 2, or the app is in front: NovelCoreDownloadStoryReceiver.isDownloadAllowed).
	 */
	public boolean prepareDownloadInfo(long mGid, ReaderConfigResponse readerDirectoryResponse) {
        // add a delay unless the download may start at once
        if (!NovelCoreDownloadStoryReceiver.isDownloadAllowed(values)) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        String url = readerDirectoryResponse.getOfflineUrl();
        values.put("download_url", url);
        if (!TextUtils.isEmpty(readerDirectoryResponse.getCardData())) {
            values.put("key_novel_card", readerDirectoryResponse.getCardData());
        }
        if(!TextUtils.isEmpty(readerDirectoryResponse.isActive())){
            values.put("key_cover_url", readerDirectoryResponse.isActive());
        }
        if(!TextUtils.isEmpty(readerDirectoryResponse.getCpsrc())){
            values.put("key_cpsrc", readerDirectoryResponse.getCpsrc());
        }
        values.put("key_book_free", readerDirectoryResponse.onStart());
        //save catalog dir info
        long mCatalogDirTime = System.currentTimeMillis();
        // The current time in milliseconds is the cache key; storing it as key_cache_directory
        // lets a later reader of values find this response in catalogCache.
        NovelUtility.catalogCache.put(mCatalogDirTime, readerDirectoryResponse);
        values.put("key_cache_directory", mCatalogDirTime);
        List<ChapterItem2> newChapterList = readerDirectoryResponse.getItems();
        List<ChapterItem2> oldChapterList = new ArrayList<ChapterItem2>();
        // If the old catalog is missing or cannot be converted, the old list is empty, so every
        // new chapter that has a range counts as an add.
        CatalogData oldDirectory = NovelUtility.loadCatalog(String.valueOf(mGid));
        if (oldDirectory != null) {
        	oldChapterList = NovelUtility.toChapterItems(oldDirectory);
        }
        if (oldChapterList == null) {
            oldChapterList = new ArrayList<ChapterItem2>();
        }
        if (newChapterList == null) {
            newChapterList = new ArrayList<ChapterItem2>();
        }
        int offlineCountInCatalog = 0;
        int offlineCountInFile = 0;
        // countOffline from CatalogCache
        offlineCountInCatalog = NovelOfflineUtils.countActiveItems(oldChapterList);
        // countOffline from offline text files
        String offlinePath = NovelOfflineUtils.getOfflineDataPath(mGid);
        File file = new File(offlinePath);
        // Counts the entries inside each direct subdirectory of the offline path; plain files at
        // the top level are not counted.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                // files under path
                for (File f : files) {
                    // sub directories
                    if (f.exists() && f.isDirectory()) {
                        String[] chapterTexts = f.list();
                        if (chapterTexts != null) {
                            // files under directory
                            offlineCountInFile += chapterTexts.length;
                        }
                    }
                }
            }
        }
        // If the catalog lists more active items than there are files on disk, the stored catalog
        // is not trusted. For example, 120 against 100 clears the old list, so every new chapter
        // that has a range is fetched again as an add.
        if (offlineCountInCatalog > offlineCountInFile) {
            NovelOfflineUtils.logDiff("DownloadStoryManager", "setDownloadInfo",
                    "offlineCountInCatalog=" + offlineCountInCatalog + ",offlineCountInFile=" + offlineCountInFile);
            oldChapterList.clear();
        }

        NovelOfflineUtils.logDiff("DownloadStoryManager", "setDownloadInfo",
                TextHelper.newBuilderOf("newChapterList ").append(newChapterList.size())
                        .append(" oldChapterList ").append(oldChapterList.size()).toString());

        ReadRangeCollector novelDiffInfo = new ReadRangeCollector();
        Map<String, ChapterItem2> oldChapterMap = new HashMap<String, ChapterItem2>();

        // Keyed by cid; if the old list repeats a cid, the last one wins.
        for (ChapterItem2 info : oldChapterList) {
            oldChapterMap.put(info.getCid(), info);
        }
        for (ChapterItem2 info : newChapterList) {
            // A chapter whose start and end are both 0 has no content range and is neither added
            // nor updated.
            if (0 == info.getContentOffsetStart() && 0 == info.getContentOffsetEnd()) {
                continue;
            }
            // Removing the matched entry leaves in the map only the old chapters that the new
            // catalog no longer has.
            ChapterItem2 oldInfo = oldChapterMap.remove(info.getCid());
            if (null == oldInfo) {
                //  add
                novelDiffInfo.chapterMap.put(info.getCid(),
                        new IntPair(info.getContentOffsetStart(), info.getContentOffsetEnd()));
                novelDiffInfo.append(info);
            } else {
                // An old chapter that had a range is updated only when its updateTime changed; an
                // old chapter without a range is handled as an add.
                if((0 != oldInfo.getContentOffsetStart()) || (0 != oldInfo.getContentOffsetEnd())){
                    if (oldInfo.getUpdateTime() != info.getUpdateTime()) {
                        novelDiffInfo.bookMap.put(info.getCid(),
                                new IntPair(info.getContentOffsetStart(), info.getContentOffsetEnd()));
                        novelDiffInfo.append(info);
                    }
                }else{
                    //  add
                    novelDiffInfo.chapterMap.put(info.getCid(),
                            new IntPair(info.getContentOffsetStart(), info.getContentOffsetEnd()));
                    novelDiffInfo.append(info);
                }
            }
        }
        if (!oldChapterMap.isEmpty()) {
            // left items to be deleted
            for (ChapterItem2 info : oldChapterMap.values()) {
                // Leftover old chapters go to pendingKeys only if they had a range; the log below
                // calls this the delete list.
                if (0 == info.getContentOffsetStart() && 0 == info.getContentOffsetEnd()) {
                    continue;
                }
                novelDiffInfo.pendingKeys.add(info.getCid());
            }
        }
        if (novelDiffInfo.blocks.size() > 0) {
            // More than 450 blocks posts novel_chapter_exception and fails before values or the
            // shared maps are touched.
            if (novelDiffInfo.blocks.size() > 450) {
                handler.obtainMessage(
                        0,
                        context.getResources().getString(R.string.novel_chapter_exception)).sendToTarget();
                return false;
            }
            // Builds a string of the form "bytes=a-b,c-d": blocks (0,99) and (200,299) give
            // "bytes=0-99,200-299" after the trailing comma is deleted. A block with start < 0 or
            // end < start still adds its comma, which leaves an empty slot between commas.
            StringBuilder mNovelDiffInfoSB = new StringBuilder("bytes=");
            for (CidRange r : novelDiffInfo.blocks) {
                if (r.start >= 0 && r.end >= r.start) {
                    mNovelDiffInfoSB.append(r.start);
                    mNovelDiffInfoSB.append('-');
                    mNovelDiffInfoSB.append(r.end);
                }
                mNovelDiffInfoSB.append(",");
            }
            mNovelDiffInfoSB.deleteCharAt(mNovelDiffInfoSB.length() - 1);
            // The same collector goes into both maps under the gid read from values, and each map
            // is locked separately.
            synchronized (NovelDownloadState.readRangeByGid) {
                NovelDownloadState.readRangeByGid.put(values.getAsLong("gid"), novelDiffInfo);
            }
            synchronized (NovelDownloadState.readRangeByGidBackup) {
                NovelDownloadState.readRangeByGidBackup.put(values.getAsLong("gid"), novelDiffInfo);
            }
            values.put("key_range", mNovelDiffInfoSB.toString());
            NovelOfflineUtils.logDiff("DownloadStoryManager", "setDownloadInfo",
                    "Diff RANGE  info: " + mNovelDiffInfoSB);
        } else {
            // No blocks means no chapter needs fetching, so novel_chapter_no_update is shown and
            // the method fails.
            handler.obtainMessage(
                    0,
                    context.getResources().getString(R.string.novel_chapter_no_update)).sendToTarget();
            NovelOfflineUtils.logDiff("DownloadStoryManager", "setDownloadInfo",
                    "NovelDiffInfo is null or empty");
            return false;
        }
        NovelOfflineUtils.logDiff("DownloadStoryManager", "setDownloadInfo",
                " novel diff addList size " + novelDiffInfo.chapterMap.size() + " updateList Size "
                        + novelDiffInfo.bookMap.size() + " deleteList size " + novelDiffInfo.pendingKeys.size()
                        + " mergeList size " + novelDiffInfo.blocks.size());
        // mark the segment download status with a timestamp
        long mStatusTime = System.currentTimeMillis();
        String extraInfo = "";
        try {
            JSONObject json = new JSONObject();
            // Uses the same segment_status and status_timestamp keys that run reads from the
            // download record; status 1 is one of the values run treats as in progress for 60 s.
            json.put("segment_status", 1);
            json.put("status_timestamp", mStatusTime);
            extraInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the JSON failed, extra_info is stored as an empty string.
        values.put("extra_info", extraInfo);

        return true;
	}
}
