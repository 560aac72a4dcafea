/*
 * Drains the crash command directory that CrashCommandWriter fills. A file whose first name token
 * is "0" is passed to runCommand, and every file is then deleted, so each command is handled once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crash;

import com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.ensure.ReporterHolder;

import java.io.File;

public class CrashCommandCleaner
{
  public static void clearCommands()
  {
    File localFile = new File(EeKkXgu104EeKkXgu3eeu104.RkyixĦRkyixའĦ().getFilesDir(), "apminsight/crashCommand");
    if (!localFile.exists()) {
      return;
    }
    // listFiles returns null when the path is not a readable directory, so nothing is done then.
    File[] arrayOfFile = localFile.listFiles();
    if (arrayOfFile == null) {
      return;
    }
    for (File localObject : arrayOfFile)
    {
      try
      {
        // command files are named "<command>_<timestamp>"
        String[] arrayOfString = localObject.getName().split("_");
        // A name without "_" splits into a single element, so index 0 always exists. The writer's
        // "0_<millis>" names match this check.
        if (arrayOfString[0].equals(String.valueOf(0))) {
          runCommand(arrayOfString);
        }
        localObject.delete();
      }
      catch (Throwable localThrowable1)
      {
        // If a file fails, the error is reported and deletion is still tried, so one bad file does
        // not stop the loop.
        ReporterHolder.getInstance().reportException("", localThrowable1);
        try
        {
          localObject.delete();
        }
        catch (Throwable localThrowable2) {}
      }
    }
  }
  
  private static void runCommand(String... paramVarArgs)
  {
  }
}
