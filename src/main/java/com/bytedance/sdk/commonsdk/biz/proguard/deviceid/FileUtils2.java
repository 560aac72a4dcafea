/*
 * Reads a whole file into a String, and writes a String to a file after creating the file and any
 * missing parent directories. readFileToString gathers the file in memory in 512 KiB chunks and
 * decodes it with the platform default charset, returning null when the file can't be opened or
 * read. writeStringToFile returns true only once the write call succeeds, and logs an error
 * instead of writing when the path is a directory or can't be created. Both methods print I/O
 * exceptions instead of throwing them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class FileUtils2 {

    public static String readFileToString(File file) {
        byte[] result = null;
        int accessFlag = FileAccessHelper.CAN_ACCESS_FILE;
        // The file is read if it exists or FileAccessHelper.canAccess accepts its absolute path;
        // otherwise result stays null and the method returns null.
        if (file.exists() || FileAccessHelper.canAccess(file.getAbsolutePath())) {
            InputStream ins = null;
            ByteArrayOutputStream bos = null;
            try {
                ins = new BufferedInputStream(
                        new FileInputStream(file),
                        524288);
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[524288];
                int rc;
                // Copies in 524288-byte chunks until read returns -1, so a 1 MiB file takes two
                // full reads; a read error leaves result null and discards any partial data.
                while ((rc = ins.read(buffer, 0, 524288)) != -1) {
                    bos.write(buffer, 0, rc);
                }
                result = bos.toByteArray();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (result != null) {
            String content = null;
            // TextUtils.isEmpty(null) is true, so this branch is always taken and the bytes are
            // decoded with the platform default charset.
            if (TextUtils.isEmpty(null)) {
                content = new String(result);
            } else {
                try {
                    content = new String(result, (String) null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    content = "";
                }
            }
            return content;
        }
        return null;
    }

    public static boolean writeStringToFile(File file, String writeStr, boolean append) {
        BufferedWriter bw = null;
        if (file != null && writeStr != null) {
            int accessFlag = FileAccessHelper.CAN_ACCESS_FILE;
            boolean createFile;
            // An existing path is usable only if it is a regular file. A new one needs a parent
            // that is a directory or can be made with mkdirs, and createNewFile must succeed. A
            // bare name with no parent directory is rejected.
            if (file.exists()) {
                createFile = file.isFile();
            } else {
                File parentFile = file.getParentFile();
                if (parentFile != null
                        && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                    try {
                        createFile = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        createFile = false;
                    }
                } else {
                    createFile = false;
                }
            }
            if (createFile) {
                try {
                    // append true adds to the end of the file, false replaces its contents; the
                    // return inside try still runs the finally, whose close flushes the writer.
                    bw = new BufferedWriter(new FileWriter(file, append));
                    bw.write(writeStr);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                LogUtils.logErrorMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + file
                        + StringDecoder.decode("", ""));
            }
        }
        return false;
    }
}
