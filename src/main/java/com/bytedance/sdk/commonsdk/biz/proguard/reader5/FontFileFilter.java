package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the font files of the fonts directory: plain files named *.ttf or *.otf, in any case.
 */
public class FontFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ENGLISH);
        return name.endsWith(".ttf") || name.endsWith(".otf");
    }
}
