/*
 * Reads records from a file that starts with a 12-byte header of three ints (total, read index,
 * write index), followed by 1024-byte slots that each hold a 4-byte length and the record bytes.
 * readRecord checks the header with isValidHeader, reads the slot at the read index and writes the
 * advanced index back at offset 4. An invalid header or an I/O failure makes initFile delete and
 * recreate the file with header 0, 0, 1, so unread records are lost.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import com.bytedance.sdk.commonsdk.biz.proguard.config.StoragePaths;
import com.bytedance.sdk.commonsdk.biz.proguard.config.SyncSettings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TempFileStore {

  private static String fileName = "Temp_in.dat";
  private static File file = new File(StoragePaths.dataDir, fileName);
  private static TempFileStore instance;
  private static StringBuffer buffer = null;

  private static boolean first = true;
  private static int writeCount = 0;
  private static int readCount = 0;
  private static long lastTime = 0L;
  private static long lastStamp = 0L;
  private static long startTime = 0L;
  private static double ratio = 0.0D;
  private static double speed = 0.0D;
  private static int pendingCount = 0;
  private static int errorCount = 0;
  private static int retryCount = 0;

  /**
   * Returns the in-memory counters to their starting values; it is called only after the file has
   * been recreated.
   */
  private static void resetState() {
    first = true;
    buffer = null;
    writeCount = 0;
    readCount = 0;
    lastTime = 0L;
    lastStamp = 0L;
    startTime = 0L;
    ratio = 0.0D;
    speed = 0.0D;
    pendingCount = 0;
    errorCount = 0;
    retryCount = 0;
  }

  // Recreates the file with an empty three-int header.
  private static boolean initFile() {
    boolean created = false;
    if (file.exists()) {
      file.delete();
    }

    if (!file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }

    try {
      file.createNewFile();
      // A header of 0, 0, 1 means no records, nothing read, and the next write goes to slot 1.
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      raf.seek(0L);
      raf.writeInt(0);
      raf.writeInt(0);
      raf.writeInt(1);
      raf.close();
      resetState();
    } catch (IOException e) {
      return created;
    }

    created = file.exists();
    return created;
  }

  // Reads the record at the current read index (1024-byte slots after a 12-byte header) and advances the index.
  public static String readRecord() {
    if (file == null) {
      return null;
    }
    if (!file.exists()) {
      return null;
    }

    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, "rw");
      raf.seek(0L);
      int total = raf.readInt();
      int readIndex = raf.readInt();
      int writeIndex = raf.readInt();
      parse:
      {
        if (!isValidHeader(total, readIndex, writeIndex)) {
          raf.close();
          initFile();
        } else {
          // A read index of 0, or one equal to the write index, means nothing is pending, so null
          // is returned.
          if (readIndex != 0 && readIndex != writeIndex) {
            byte headerSize = 12;
            byte lengthSize = 4;
            // Slots are numbered from 1: read index 3 gives an offset of 12 + 2 * 1024 = 2060.
            long offset = 0L + (long)(headerSize + (readIndex - 1) * 1024);
            raf.seek(offset);
            int length = raf.readInt();
            // A length outside 0..1020 can't fit in a slot; the IOException goes to the catch,
            // which rebuilds the file.
            if (length < 0 || length > 1024 - lengthSize) {
              throw new IOException("Invalid record length");
            }
            byte[] data = new byte[length];
            raf.seek(offset + (long)lengthSize);

            for (int i = 0; i < length; ++i) {
              data[i] = raf.readByte();
            }

            String record = new String(data);
            int maxCount = SyncSettings.sSyncFlag;
            // While total is below sSyncFlag, the index just advances. Once the file is full it
            // wraps: with sSyncFlag 100, index 100 becomes 1 and index 57 becomes 58.
            readIndex = total < maxCount ? readIndex + 1 : (readIndex != maxCount ? 1 + readIndex : 1);
            raf.seek(4L);
            raf.writeInt(readIndex);
            raf.close();
            return record;
          }

          raf.close();
          break parse;
        }

        return null;
      }
    } catch (IOException e) {
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException ignored) {
        }
      }
      initFile();
    }

    return null;
  }

  private static boolean isValidHeader(int total, int readIndex, int writeIndex) {
    // Total may be at most sSyncFlag, the read index at most total + 1, and the write index must
    // be at least 1 and no more than both total + 1 and sSyncFlag.
    if (total >= 0 && total <= SyncSettings.sSyncFlag && readIndex >= 0 && readIndex <= total + 1 && writeIndex >= 1 && writeIndex <= total + 1 && writeIndex <= SyncSettings.sSyncFlag) {
      return true;
    }
    return false;
  }
}
