/*
 * Keeps the ad SDK's pending statistics in three local stores: an append-only line log file, a
 * Room database of AdBizInfo rows and a Room database of AdResourceInfo rows. Subclasses supply
 * the file locations and implement reportPending. Callers should run initialize once before
 * logging, because it resolves both files, counts the existing log lines into logLineCount and
 * triggers the first reportPending. Expected use is readLogs to take a batch from the head of the
 * log, then trimLogs with that batch's size to drop it. shouldUpload decides when a report is due.
 * Every data method locks on the BaseAnalysisManager class object, so all instances of every
 * subclass share one lock.
 */
package com.hz.ad.sdk.stat.base;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.FileUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StreamCloser;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.SdkInitializer;
import com.hz.ad.sdk.db.AdResourceDb;
import com.hz.ad.sdk.db.AdStatDb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Room runs the registered migrations in sequence, so a version 1 database passes through 1→2, 2→3
 * and 3→4 in turn. Each step adds AdBizInfo columns, and the NOT NULL integer columns need DEFAULT
 * 0 so that existing rows stay valid.
 */
public abstract class BaseAnalysisManager {
    private static Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `segmentName` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `customJson` TEXT");
        }
    };
    private static Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `showId` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `adSourceId` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `adSourceIndex` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `requestId` TEXT");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `segmentId` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `aBTestId` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `expireTimestamp` INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `startStamp` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN `endStamp` INTEGER NOT NULL DEFAULT 0");
        }
    };
    protected ExecutorService executor;
    protected AdStatDb statDb;
    /**
     * Line count that shouldUpload compares logLineCount against while the upload interval has not
     * yet elapsed.
     */
    protected int logCountThreshold;
    /**
     * Count of lines in logFile: appendLog raises it and trimLogs lowers it. It stays null until
     * initialize runs.
     */
    protected AtomicInteger logLineCount;
    /**
     * Kept in seconds and multiplied by 1000 in shouldUpload to compare with millisecond
     * timestamps.
     */
    protected long uploadIntervalSeconds;
    protected int pendingCount;
    protected long lastUploadTime;
    protected File logFile;
    protected boolean uploadEnabled;
    /**
     * Maximum number of lines one readLogs call returns.
     */
    protected int readBatchSize;
    protected File tempFile;
    protected AdResourceDb resourceDb;
    protected boolean cacheEnabled;
    private boolean initialized;

    /**
     * Both databases allow main-thread queries, so the synchronized methods below run their
     * queries on whichever thread calls them. The single-thread executor runs submitted tasks one
     * at a time in submission order.
     */
    public BaseAnalysisManager() {
        this.uploadEnabled = true;
        this.uploadIntervalSeconds = 0;
        this.logCountThreshold = 0;
        this.readBatchSize = 50;
        this.executor = Executors.newSingleThreadExecutor();
        this.statDb = Room.databaseBuilder(
                        SdkInitializer.getInstance().getContext(), AdStatDb.class, "hz_ad_stat.db")
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .allowMainThreadQueries()
                .build();
        this.resourceDb = Room.databaseBuilder(SdkInitializer.getInstance().getContext(), AdResourceDb.class, "hz_ad_resource.db").allowMainThreadQueries().build();
    }

    /**
     * After the rows are deleted, reportPending runs on an IO thread about 1.1 seconds later, so
     * the next report sees the smaller table. The delay runs outside the class lock. Memory and
     * stack errors are printed and followed by a GC request, and other failures are only logged,
     * so callers never see an exception.
     */
    public void deleteBizInfos(List<AdBizInfo> adBizInfoList) {
        synchronized (BaseAnalysisManager.class) {
            try {
                statDb.deleteList(adBizInfoList);
                AppExecutors.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1100);
                            reportPending();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | StackOverflowError error) {
                error.printStackTrace();
                System.gc();
            } catch (Throwable throwable) {
                Logger2.error2("<LOG> remove db data fail", throwable);
            }
        }
    }

    /**
     * Writes one log record plus a newline, then counts it. A record that itself contains newlines
     * adds several file lines but raises logLineCount by only one. Any failure is swallowed, and
     * in that case the count is not raised.
     */
    public void appendLog(String log) {
        synchronized (BaseAnalysisManager.class) {
            System.currentTimeMillis();
            FileWriter fileWriter = null;
            try {
                FileUtil.ensureExists(logFile);
                fileWriter = new FileWriter(logFile, true);
                fileWriter.append(log);
                fileWriter.append("\n");
                fileWriter.flush();
                fileWriter.close();
                logLineCount.incrementAndGet();
            } catch (OutOfMemoryError | StackOverflowError error) {
                System.gc();
            } catch (Exception | Error throwable) {
            } finally {
                StreamCloser.close(fileWriter);
            }
        }
    }

    public List<AdResourceInfo> getAllResources() {
        synchronized (BaseAnalysisManager.class) {
            return resourceDb.queryAll();
        }
    }

    /**
     * Memory and stack errors only trigger a GC request. Other exceptions and errors are logged,
     * so a failed put is silent to the caller.
     */
    public void putResource(AdResourceInfo adResourceInfo) {
        synchronized (BaseAnalysisManager.class) {
            try {
                resourceDb.put(adResourceInfo);
            } catch (OutOfMemoryError | StackOverflowError oom) {
                System.gc();
            } catch (Exception | Error e) {
                Logger2.error2("<LOG> put resource db data fail", e);
            }
        }
    }

    /**
     * The initialized flag is set before any file work, so a failed line count still blocks a
     * second attempt. In that case logLineCount falls back to zero.
     */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        logFile = getCacheDir();
        tempFile = getLogFile();
        FileUtil.ensureExists(logFile);
        LineNumberReader lineNumberReader = null;
        try {
            lineNumberReader = new LineNumberReader(new FileReader(logFile));
            // Skipping to the end makes LineNumberReader count every line terminator. A file
            // holding "a\nb\n" yields 2, and an empty file yields 0.
            lineNumberReader.skip(Long.MAX_VALUE);
            int lineCount = lineNumberReader.getLineNumber();
            // Only sets the counter when it is still null, so a counter created earlier keeps its
            // value.
            if (logLineCount == null) {
                logLineCount = new AtomicInteger(lineCount);
            }
            lineNumberReader.close();
            Logger2.debug5("<LOG> init cache file log count : " + logLineCount.get());
        } catch (Throwable throwable) {
            Logger2.error2("<LOG> init read cache line fail", throwable);
        } finally {
            StreamCloser.close(lineNumberReader);
        }
        if (logLineCount == null) {
            logLineCount = new AtomicInteger(0);
        }
        reportPending();
    }

    public void saveBizInfos(List<AdBizInfo> adBizInfoList) {
        synchronized (BaseAnalysisManager.class) {
            statDb.putList(adBizInfoList);
        }
    }

    /**
     * Once the interval since lastUploadTime has passed, a report is always due. Within the
     * interval, it is due only if the line count exceeds logCountThreshold. For example, with a
     * 30-second interval, a last upload 10 s ago and the threshold at 0, 10000 < 30000, so any
     * logged line makes it due. With the interval at 0, the difference is never below 0 and the
     * answer is true.
     */
    public boolean shouldUpload() {
        if (!initialized) {
            return false;
        }
        if (!uploadEnabled) {
            return false;
        }
        if (System.currentTimeMillis() - lastUploadTime < uploadIntervalSeconds * 1000) {
            return logLineCount != null && logLineCount.get() > logCountThreshold;
        } else {
            return true;
        }
    }

    public void saveBizInfo(AdBizInfo adBizInfo) {
        synchronized (BaseAnalysisManager.class) {
            try {
                statDb.put(adBizInfo);
            } catch (OutOfMemoryError | StackOverflowError oom) {
                System.gc();
            } catch (Exception | Error e) {
                Logger2.error2("<LOG> put stat db data fail", e);
            }
        }
    }

    /**
     * Reads the first readBatchSize lines without removing them. A later trimLogs call with the
     * returned list's size discards exactly those lines. On a read failure, the lines gathered so
     * far are returned, which may be none.
     */
    public List<String> readLogs() {
        synchronized (BaseAnalysisManager.class) {
            List<String> logs = new ArrayList<>();
            try {
                BufferedReader br = new BufferedReader(new FileReader(logFile));
                for (int i = 0; i < readBatchSize; i++) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    logs.add(line);
                }
                StreamCloser.close(br);
                return logs;
            } catch (Throwable throwable) {
                Logger2.error2("<LOG> read log fail", throwable);
            }
            return logs;
        }
    }

    public List<AdBizInfo> getAllBizInfos() {
        synchronized (BaseAnalysisManager.class) {
            return statDb.queryAll();
        }
    }

    public void deleteResources(List<AdResourceInfo> adResourceList) {
        synchronized (BaseAnalysisManager.class) {
            try {
                resourceDb.deleteList(adResourceList);
                AppExecutors.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1100);
                            reportPending();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (OutOfMemoryError | StackOverflowError error) {
                error.printStackTrace();
                System.gc();
            } catch (Throwable throwable) {
                Logger2.error2("<LOG> remove db data fail", throwable);
            }
        }
    }

    // Drops the first lines of the log file by copying the remaining lines to the temp file.
    public void trimLogs(int batchSize) {
        synchronized (BaseAnalysisManager.class) {
            BufferedReader br = null;
            try {
                FileUtil.ensureExists(logFile);
                FileUtil.ensureExists(tempFile);
                br = new BufferedReader(new FileReader(logFile));
                // A FileWriter without the append flag truncates tempFile first, so no lines are
                // left over from an earlier trim.
                FileWriter fileWriter = new FileWriter(tempFile);
                String line;
                int index = 0;
                while ((line = br.readLine()) != null) {
                    if (++index > batchSize) {
                        fileWriter.append(line);
                        fileWriter.append("\n");
                    }
                }
                fileWriter.flush();
                StreamCloser.close(fileWriter);
                StreamCloser.close(br);
                logLineCount.set(Math.max(logLineCount.get() - batchSize, 0));
                // The old log is deleted before the rename so that tempFile can take its name.
                // Lines appended later then go to the shortened file.
                logFile.delete();
                tempFile.renameTo(logFile);
            } catch (OutOfMemoryError | StackOverflowError error) {
                error.printStackTrace();
                System.gc();
            } catch (Throwable throwable) {
                Logger2.error2("<LOG> remove log fail", throwable);
            } finally {
                StreamCloser.close(br);
            }
        }
    }

    protected abstract int getMaxLogCount();

    protected abstract File getCacheDir();

    protected abstract File getLogFile();

    /**
     * Called after initialize and after every database deletion. Subclasses decide how pending
     * data is sent.
     */
    public abstract void reportPending();

    /**
     * Tasks run one after another on the manager's single worker thread, separate from the
     * AppExecutors IO thread used by the delete methods.
     */
    public void submit(Runnable runnable) {
        executor.execute(runnable);
    }
}
