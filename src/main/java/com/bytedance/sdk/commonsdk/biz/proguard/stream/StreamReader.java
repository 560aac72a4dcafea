/*
 * Reads a whole input stream as UTF-8 text into one string, closing the stream and the reader
 * however reading ends.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.stream;

import android.util.Xml;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class StreamReader {

    /**
     * 读取文本的放方法
     *
     * @param is 输入流
     * @return 文本信息
     */
    public static String readText(InputStream is) {
        String charset = Xml.Encoding.UTF_8.toString();
        String inputLine;
        BufferedReader br = null;
        String data = null;
        // A null stream returns null without reading anything.
        if (is != null) {
            StringBuilder builder = new StringBuilder();
            try {
                br = new BufferedReader(
                        new InputStreamReader(is, charset), 8192);
                // readLine strips line terminators, so lines are joined with no separator: input
                // "a\nb" yields "ab".
                while ((inputLine = br.readLine()) != null) {
                    builder.append(inputLine);
                }
            } catch (OutOfMemoryError | Exception e) {
                // Any exception or out-of-memory error yields null instead of partial text, and
                // the finally block still closes both.
                e.printStackTrace();
                return null;
            } finally {
                // 关闭输入输出流
                ActivityStack.closeQuietly(is);
                ActivityStack.closeQuietly((Closeable) br);
            }
            data = builder.toString();
        }
        return data;
    }
}
