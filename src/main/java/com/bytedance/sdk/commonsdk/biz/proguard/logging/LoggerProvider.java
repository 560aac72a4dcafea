package com.bytedance.sdk.commonsdk.biz.proguard.logging;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File loggers: each tag's lines are appended to logs/&lt;tag&gt;.log in the app's files folder.
 * Without a context (before the SDK starts) lines are dropped.
 */
public class LoggerProvider {
    public static FileLogger getLogger(String tag) {
        return new FileLogger(tag);
    }

    public static class FileLogger {
        private final String tag;

        FileLogger(String tag) {
            this.tag = tag == null ? "log" : tag;
        }

        public void debug(String msg) {
            write("D", msg, null);
        }

        public void debug(String msg, Throwable throwable) {
            write("D", msg, throwable);
        }

        public void info(String msg) {
            write("I", msg, null);
        }

        public void info(String msg, Throwable throwable) {
            write("I", msg, throwable);
        }

        public void warn(String msg) {
            write("W", msg, null);
        }

        public void warn(String msg, Throwable throwable) {
            write("W", msg, throwable);
        }

        public void error(String msg) {
            write("E", msg, null);
        }

        public void error(String msg, Throwable throwable) {
            write("E", msg, throwable);
        }

        private synchronized void write(String level, String msg, Throwable throwable) {
            Context context = AppContextHolder.getContext();
            if (context == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), "logs");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, tag.replace('/', '_') + ".log"), true))) {
                out.println(time + " " + level + " " + msg);
                if (throwable != null) {
                    throwable.printStackTrace(out);
                }
            } catch (IOException ignored) {
                // Logging never fails the caller.
            }
        }
    }
}
