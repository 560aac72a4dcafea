/*
 * Holds a book's chapter directory in memory. It keeps a packed table of paragraph numbers, a
 * packed table of character offsets into one shared char array, and the text itself. Both tables
 * store four-byte little-endian ints. getText slices the text between one offset and the next, and
 * findParagraphIndex binary-searches the paragraph table. The remaining helpers decode 4-char
 * little-endian ints and length-prefixed strings from a character reader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import org.geometerplus.fbreader.Paths;

/**
 * 书籍目录结构
 */
public class BookDirectory {

    public String bookId = "";
    public String bookName = "";
    /**
     * Entry i occupies bytes i*4 to i*4+3. findParagraphIndex's binary search needs the stored
     * numbers in ascending order.
     */
    public byte[] paragraphIndexes;
    /**
     * Entry i is the start of string i in text, so getCount is this array's length divided by
     * four.
     */
    public byte[] offsetIndex;
    public char[] text;
    public long textLength;
    public boolean initialized = false;

    public BookDirectory() {
    }

    public BookDirectory(String bookId, String bookName, byte[] paragraphIndexs, byte[] offsetIndex,
                         char[] text, long textLength) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.paragraphIndexes = paragraphIndexs;
        this.text = text;
        this.offsetIndex = offsetIndex;
        this.textLength = textLength;
    }

    public int getParagraphIndex(int paragraph) {
        // Shifting by two turns an entry number into a byte position, e.g. entry 3 reads bytes 12
        // to 15; an entry past the end reads as 0.
        final int offset = readIntAt(paragraphIndexes, (paragraph << 2));
        return offset;
    }

    public final int readIntAt(byte[] src, int offset) {
        // Returns 0 instead of throwing when the array is null or fewer than four bytes remain, so
        // a stored zero and a missing entry look the same.
        if (src == null || src.length <= (offset + 3)) {
            return 0;
        }
        // Low byte first: bytes {0x10, 0x02, 0, 0} give 0x0210 = 528; masking with 0xff stops
        // negative bytes from sign-extending.
        return (src[offset] & 0xff) | ((src[offset + 1] & 0xff) << 8) |
                ((src[offset + 2] & 0xff) << 16) | ((src[offset + 3] & 0xff) << 24);
    }

    public String getText(int elementIndex) {
        if ((elementIndex >= getCount()) || (elementIndex < 0)) {
            return "";
        }
        final int stringOffset = getOffsetAt(elementIndex);
        // For the last entry getOffsetAt falls back to text.length, so the final string runs to
        // the end of text.
        final int nextOffset = getOffsetAt(elementIndex + 1);

        // Rejects offsets that would make the String constructor throw.
        if (nextOffset > text.length || nextOffset < stringOffset || stringOffset < 0) {
            return "";
        }

        return new String(text, stringOffset, nextOffset - stringOffset);
    }

    /**
     * Inverse of readInt's decoding: each char carries one byte, low byte first, so 528 becomes
     * {0x10, 0x02, 0, 0}.
     */
    public final char[] intToChars(int value) {
        return new char[]{
                (char) (value & 0xFF),
                (char) ((value >> 8) & 0xFF),
                (char) ((value >> 16) & 0xFF),
                (char) ((value >> 24) & 0xFF)};
    }

    public final int getOffsetAt(int index) {
        // An index without a full four-byte entry maps to text.length, which gives getText the end
        // of the last string.
        return ((index << 2) + 3 >= offsetIndex.length) ? text.length : readIntAt(offsetIndex, (index << 2));
    }

    public final String readString(final InputStreamReader reader) {
        final int length = readInt(reader);
        // readInt returns Integer.MIN_VALUE on a failed read, so this check also turns read
        // failures into null.
        if (length < 0) {
            return null;
        }

        final char[] chars = readChars(reader, length);
        if (chars == null) {
            return null;
        }

        return new String(chars);
    }

    public final int readInt(final InputStreamReader reader) {
        final char[] chars = readChars(reader, 4);
        if (chars == null) {
            return Integer.MIN_VALUE;
        }

        // Each char is masked to its low eight bits, so any higher bits in a char are dropped.
        return (chars.length >= 4)
                ? (chars[0] & 0xFF) |
                ((chars[1] & 0xFF) << 8) |
                ((chars[2] & 0xFF) << 16) |
                ((chars[3] & 0xFF) << 24)
                : 0;
    }

    public final byte[] readBytes(final DataInputStream dataInputStream, int byteExpected) {
        final byte[] value = new byte[byteExpected];

        final int byteSize;
        try {
            // One read call may return fewer bytes than requested, and returns -1 at end of
            // stream; either case yields null, not a partial array.
            byteSize = dataInputStream.read(value);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (byteSize != byteExpected) {
            return null;
        }

        return value;
    }

    public final char[] readChars(final InputStreamReader reader, final int charExpected) {
        final char[] value = new char[charExpected];

        final int charSize;
        try {
            // A short read or end of stream (-1) both give null, so callers never see a partly
            // filled array.
            charSize = reader.read(value);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (charSize != charExpected) {
            return null;
        }

        return value;
    }

    public static String getIndexFilePath(String cacheDir) {
        StringBuilder builder = new StringBuilder().append(Paths.cacheDirectory());
        String separator = File.separator;
        return TextHelper.appendTwo(builder.append(separator).append(cacheDir), separator, "chapterIndex");
    }

    /**
     * Same path as getIndexFilePath except for the final name passed to appendTwo.
     */
    public static String getCharacterFilePath(String cacheDir) {
        StringBuilder builder = new StringBuilder().append(Paths.cacheDirectory());
        String separator = File.separator;
        return TextHelper.appendTwo(builder.append(separator).append(cacheDir), separator, "chapterCharacter");
    }

    public int getCount() {
        // Counts whole four-byte entries only, so 10 bytes gives 2.
        return (offsetIndex != null) ? offsetIndex.length >> 2 : 0;
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderOf("BookDirectory [mBookId=").append(bookId)
                .append(", ").append("mBookName=").append(bookName)
                .append(", ").append("mChapters=")
                .append(", ").append("mParagraphIndexs=").append(Arrays.toString(paragraphIndexes))
                .toString();
    }

    /**
     * Returns the entry equal to paragraphNumber, else the last entry below it, else 0; with table
     * {0, 5, 12} and 7 the search ends with high = 1.
     */
    public final int findParagraphIndex(int paragraphNumber) {
        int low = 0;
        int high = (paragraphIndexes.length >> 2) - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = readIntAt(paragraphIndexes, mid << 2);

            if (midVal > paragraphNumber) {
                high = mid - 1;
            } else if (midVal < paragraphNumber) {
                low = mid + 1;
            } else {
                return mid; // paragraphId exists
            }
        }

        // When the loop ends, high is the last entry below the target. It becomes -1 when the
        // target precedes every entry or the table is empty, and is then clamped to 0.
        return (high >= 0) ? high : 0;
    }
}
