package novelsdk.core.story.download;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ReadRangeCollector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide state of the story (offline book) downloads: the book ids whose directory download
 * runs (guarded by runningLock), and the changed-chapter ranges worked out for each book's
 * download (readRangeByGid, with a second copy in readRangeByGidBackup; each map is locked on
 * itself).
 */
public final class NovelDownloadState {
    public static final boolean DEBUG = AppHelper.debugMode;
    public static final String TAG = "NovelDownloadState";

    public static final Object runningLock = new Object();
    public static final Set<Long> runningTasks = new HashSet<>();

    public static final Map<Long, ReadRangeCollector> readRangeByGid = new HashMap<>();
    public static final Map<Long, ReadRangeCollector> readRangeByGidBackup = new HashMap<>();

    private NovelDownloadState() {
    }
}
