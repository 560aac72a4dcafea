/*
 * Writes to a file through a buffered stream for the inherited ResilientOutputStream logic. The
 * constructor opens the file with the caller's append flag and buffer size. openStream reopens it,
 * always in append mode, so earlier content is kept, and it replaces fileStream so getChannel
 * follows the newest stream.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.recovery;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class ResilientFileStream extends ResilientOutputStream {
  private File file;
  private FileOutputStream fileStream;

  public ResilientFileStream(File file, boolean mAppend, long bufferSize) throws FileNotFoundException {
    this.file = file;
    fileStream = new FileOutputStream(file, mAppend);
    // bufferSize is cast to int, so values above Integer.MAX_VALUE are truncated.
    mChapterInfo = new BufferedOutputStream(fileStream, (int)bufferSize);
    mReadState = true;
  }

  public FileChannel getChannel() {
    // Returns null while no output stream is held; otherwise it returns the channel of the most
    // recently opened file stream.
    if (mChapterInfo == null) {
      return null;
    }
    return fileStream.getChannel();
  }

  @Override
  OutputStream openStream() throws IOException {
    fileStream = new FileOutputStream(file, true);
    // The reopened stream uses BufferedOutputStream's default buffer size, not the size given to
    // the constructor.
    return new BufferedOutputStream(fileStream);
  }

  @Override
  String describe() {
    return "file [" + file + "]";
  }

  @Override
  public String toString() {
    return "c.q.l.c.recovery.ResilientFileOutputStream@" + System.identityHashCode(this);
  }
  public File getFile() {
    return file;
  }
}
