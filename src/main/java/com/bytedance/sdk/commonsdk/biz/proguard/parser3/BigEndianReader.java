package com.bytedance.sdk.commonsdk.biz.proguard.parser3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the family and style names of TrueType/OpenType font files from their big-endian "name"
 * table, so that the files of one font family can be grouped by style.
 */
public class BigEndianReader {
    private static final int NAME_FAMILY = 1;
    private static final int NAME_SUBFAMILY = 2;
    private static final int PLATFORM_MAC = 1;
    private static final int PLATFORM_WINDOWS = 3;
    private static final int LANGUAGE_WINDOWS_EN_US = 0x409;

    /** The big-endian 32-bit int at offset. */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    /** The big-endian unsigned 16-bit value at offset. */
    public static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /**
     * Groups the font files by family name: each family maps to four files, regular, bold, italic
     * and bold italic, null where the family has no file of that style (the first file of a style
     * wins). Files that are no readable font are skipped; a null collection gives an empty map.
     */
    public Map<String, File[]> readFontFiles(Collection<File> files) {
        Map<String, File[]> families = new TreeMap<String, File[]>();
        if (files == null) {
            return families;
        }
        for (File file : files) {
            String[] names;
            try {
                names = readNames(file);
            } catch (IOException e) {
                continue;
            }
            if (names == null || names[0] == null || names[0].length() == 0) {
                continue;
            }
            File[] styles = families.get(names[0]);
            if (styles == null) {
                styles = new File[4];
                families.put(names[0], styles);
            }
            int style = styleIndex(names[1]);
            if (styles[style] == null) {
                styles[style] = file;
            }
        }
        return families;
    }

    /** 0 regular, 1 bold, 2 italic, 3 bold italic, by the words of the style name. */
    private static int styleIndex(String subfamily) {
        if (subfamily == null) {
            return 0;
        }
        String style = subfamily.toLowerCase(Locale.ENGLISH);
        int index = style.contains("bold") ? 1 : 0;
        if (style.contains("italic") || style.contains("oblique")) {
            index += 2;
        }
        return index;
    }

    /** The font's family and style names, or null when it has no name table. */
    private static String[] readNames(File file) throws IOException {
        RandomAccessFile input = new RandomAccessFile(file, "r");
        try {
            byte[] header = new byte[12];
            input.readFully(header);
            int tableCount = readShort(header, 4);
            byte[] records = new byte[tableCount * 16];
            input.readFully(records);
            TagHeader nameTable = null;
            for (int i = 0; i < tableCount; i++) {
                TagHeader table = new TagHeader(records, i * 16);
                if ("name".equals(table.tag)) {
                    nameTable = table;
                    break;
                }
            }
            if (nameTable == null || nameTable.length <= 6 || nameTable.offset < 0
                    || (long) nameTable.offset + nameTable.length > input.length()) {
                return null;
            }
            byte[] names = new byte[nameTable.length];
            input.seek(nameTable.offset);
            input.readFully(names);
            return new String[]{findName(names, NAME_FAMILY), findName(names, NAME_SUBFAMILY)};
        } finally {
            input.close();
        }
    }

    /**
     * A name of the name table: the US English Windows entry, else any Windows entry, else a Mac
     * entry; null when there is none.
     */
    private static String findName(byte[] table, int nameId) {
        int count = readShort(table, 2);
        int stringsStart = readShort(table, 4);
        String windows = null;
        String mac = null;
        for (int i = 0; i < count && 6 + i * 12 + 12 <= table.length; i++) {
            int record = 6 + i * 12;
            if (readShort(table, record + 6) != nameId) {
                continue;
            }
            int platform = readShort(table, record);
            int language = readShort(table, record + 4);
            int length = readShort(table, record + 8);
            int start = stringsStart + readShort(table, record + 10);
            if (start + length > table.length) {
                continue;
            }
            if (platform == PLATFORM_WINDOWS) {
                String name = new String(table, start, length, StandardCharsets.UTF_16BE);
                if (language == LANGUAGE_WINDOWS_EN_US) {
                    return name;
                }
                if (windows == null) {
                    windows = name;
                }
            } else if (platform == PLATFORM_MAC && mac == null) {
                mac = new String(table, start, length, StandardCharsets.ISO_8859_1);
            }
        }
        return windows != null ? windows : mac;
    }
}
