/*
 * Finds and indexes the entries of a zip file by reading its records one after another from offset
 * zero. getEntry answers from the cached map or rescans until the requested name is reached, while
 * getEntries scans the whole file and sets populated. Each scan takes a reader from a synchronized
 * pool with obtainReader, seeks to zero and hands it back through releaseReader in a finally
 * block. readEntry is the step both scans share: it parses one record at the reader's position and
 * records local file headers by name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.zip;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

import com.bytedance.sdk.commonsdk.biz.proguard.source.ZipFileSource;
import zipsupport.base.base.base.EntryMap;
import zipsupport.base.base.base.EntryNotFoundException;

public final class ZipFileReader
{
    public final ZipFileSource file;
    public final Queue<ZipRandomAccessReader> readerPool; // 读取zip文件的指针 通过偏移 移动指针
    /**
     * 名称 到 zip文件内容 的映射
     */
    public final LinkedHashMap<String, ZipEntry> entries = new EntryMap(this);
    /**
     * 是否已读取全部条目
     */
    public boolean populated;

    /**
     * zip文件读取者
     *
     * @param file zip文件
     */
    public ZipFileReader(ZipFileSource file)
    {
        readerPool = new LinkedList<>();
        this.file = file;
    }

    /**
     * 释放读取器
     *
     * @param reader 待释放的读取器
     */
    public synchronized void releaseReader(ZipRandomAccessReader reader)
    {
        // The pool has no size limit or duplicate check, so each obtained reader should be
        // released exactly once.
        readerPool.add(reader);
    }

    /**
     * 从池中取出读取器，池为空时新建一个
     *
     * @return 读取器
     * @throws IOException 异常
     */
    public synchronized ZipRandomAccessReader obtainReader() throws IOException
    {
        ZipRandomAccessReader reader = readerPool.poll();
        // An empty pool makes poll return null, so a fresh reader is opened on the same file.
        return reader == null ? new ZipRandomAccessReader(file) : reader;
    }

    /**
     * Returns true only for a local file header whose name matches ignoring case. In that case the
     * reader is left at the start of the entry's data. Every other record returns false with the
     * reader moved past it.
     */
    public final boolean readEntry(ZipRandomAccessReader in, String name) throws IOException
    {
        ZipEntry entry = new ZipEntry();
        entry.signature = in.readInt();
        // An unknown signature reads no further fields and falls through to return false after
        // only those four bytes.
        switch (entry.signature)
        {
            case 0x08074b50: // data descriptor
                in.readInt(); // crc-32
                entry.compressedSize = in.readInt();
                entry.size = in.readInt();
                break;
            case 0x06054b50: // end of central directory
                // The 16 bytes are the disk numbers, entry counts, directory size and offset that
                // come before the comment length.
                in.skip(16);
                int commentSize = in.readShort();
                in.skip(commentSize);
                break;
            case 0x04034b50: // local file header
                in.readShort(); // version
                entry.flags = in.readShort();
                entry.compressionMethod = in.readShort();
                in.readShort(); // lastModTime
                in.readShort(); // lastModDate
                in.readInt(); // crc-32
                entry.compressedSize = in.readInt();
                entry.size = in.readInt();
                // stored entries
                if (entry.compressionMethod == 0 && entry.compressedSize != entry.size)
                {
                    entry.compressedSize = entry.size;
                }
                entry.nameLength = in.readShort();
                entry.extraLength = in.readShort();
                entry.name = in.readString(entry.nameLength);
                in.skip(entry.extraLength);
                break;
            case 0x02014b50: // central directory file header
                in.readInt(); // versionMadeBy, version
                entry.flags = in.readShort();
                entry.compressionMethod = in.readShort();
                in.readShort(); // lastModTime
                in.readShort(); // lastModDate
                in.readInt(); // crc-32
                entry.compressedSize = in.readInt();
                entry.size = in.readInt();
                // stored entries
                if (entry.compressionMethod == 0 && entry.compressedSize != entry.size)
                {
                    entry.compressedSize = entry.size;
                }
                entry.nameLength = in.readShort();
                entry.extraLength = in.readShort();
                commentSize = in.readShort();
                in.skip(12); // extraAttr's, firstDisk, offset
                entry.name = in.readString(entry.nameLength);
                in.skip(entry.extraLength);
                in.skip(commentSize);
                break;
        }
        // Store this entry's dataOffset
        entry.dataOffset = in.position;

        // Data descriptors and central directory records are consumed but never added to the map.
        if (entry.signature != 0x04034b50)
        {
            return false;
        }

        // Only entries with a name are recorded
        if (entry.name != null)
        {
            entries.put(entry.name, entry);
            // With a null name, as passed by getEntries, equalsIgnoreCase is false and every
            // entry's data is passed over.
            if (entry.name.equalsIgnoreCase(name))
            {
                return true;
            }
        }

        // Bit 3 of the flags means the header carries no usable sizes. The data is read through in
        // 2048-byte chunks, and the byte count becomes entry.size. The data descriptor that
        // follows is parsed by the next call as its own record.
        if ((entry.flags & 8) != 0)
        { // No size
            InterstitialManager eis = InterstitialManager.open(in, entry);
            int read, size = 0;
            while ((read = eis.read(null, 0, 2048)) > 0)
            {
                size += read;
            }
            entry.size = size;
            InterstitialManager.close(eis);
        }
        else
        {
            in.skip(entry.compressedSize);
        }

        return false;
    }

    /**
     * 获取指定名称的文件实体
     *
     * @param name 名称
     * @return zip文件实体
     * @throws IOException 异常
     */
    public ZipEntry getEntry(String name) throws IOException
    {
        // Once a full scan has set populated, a missing name fails at once instead of triggering
        // another scan.
        if (!entries.isEmpty())
        {
            ZipEntry entry = entries.get(name);
            if (entry != null)
            {
                return entry;
            }
            else if (populated)
            {
                throw new EntryNotFoundException("Entry " + name + " is not found");
            }
        }

        ZipRandomAccessReader in = obtainReader();
        in.seek(0);
        ZipEntry entry;
        try
        {
            // Read headers until the requested entry is found or no data is left
            while (in.input.available() + in.bufferedBytes > 0 && !readEntry(in, name))
            {
            }
            entry = entries.get(name);
        }
        finally
        {
            releaseReader(in);
        }

        // A scan that reaches the end without a match throws instead of returning null.
        if (entry == null)
        {
            throw new EntryNotFoundException("Entry " + name + " is not found");
        }
        return entry;
    }


    /**
     * 获取所有的文件实体
     *
     * @return 获取所有的文件实体列表
     */
    public Collection<ZipEntry> getEntries()
    {
        try
        {
            if (!populated)
            {
                // Set before scanning; an IOException clears it again, so later calls rescan
                // and getEntry does not reject missing names from a partial map.
                populated = true;
                ZipRandomAccessReader in = obtainReader();
                in.seek(0);
                // The map is cleared so that after this scan it holds exactly the entries found in
                // it.
                entries.clear();

                try
                {
                    while (in.available() > 0)
                    {
                        readEntry(in, null);
                    }
                }
                finally
                {
                    releaseReader(in);
                }
            }
        }
        catch (IOException ignored)
        {
            // The error is swallowed, and the map as filled up to the failure is still returned
            // below.
            populated = false;
        }

        return entries.values();
    }
}
