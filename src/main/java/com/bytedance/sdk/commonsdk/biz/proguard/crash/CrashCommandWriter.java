/*
 * Creates a "0_<millis>" marker file in the crash command directory, for CrashCommandCleaner to
 * pick up later, when CrashSwitch allows it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crash;

import com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.config.CrashSwitch;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashCommandWriter
{
  private static AtomicBoolean writing = new AtomicBoolean(false);
  
  /**
   * The flag is only ever set and never cleared, so only the first call reaches writeCommandFile
   * and later calls return false. writeCommandFile is public, so calling it directly skips this
   * guard.
   */
  public static boolean tryBeginWrite()
  {
    synchronized (writing)
    {
      if (writing.get()) {
        return false;
      }
      writing.set(true);
    }
    return writeCommandFile();
  }
  
  public static boolean writeCommandFile()
  {
    if (!CrashSwitch.isEnabled()) {
      return false;
    }
    try
    {
      File localFile = new File(EeKkXgu104EeKkXgu3eeu104.xfng6Ĩxfng6अĨ().getFilesDir(), "apminsight/crashCommand");
      localFile.mkdirs();
      String str = "0_" + System.currentTimeMillis();
      new File(localFile, str).createNewFile();
      return true;
    }
    catch (Throwable localThrowable) {}
    return false;
  }
}
