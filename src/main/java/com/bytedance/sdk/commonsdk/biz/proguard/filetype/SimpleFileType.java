/*
 * Pairs a description with a file extension and prints as the description in brackets, so the
 * registry's entry prints as "SimpleFileType [plain text]".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filetype;

import com.bytedance.sdk.commonsdk.biz.proguard.filematch.FileMatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.util.List;

public class SimpleFileType extends FileType {
    public final String extension;

    public SimpleFileType(String description, String extension, List<FileMatcher> matchers) {
        super(description);
        this.extension = extension;
    }

    @Override
    public String toString() {
        return TextHelper.appendTwo(TextHelper.builder("SimpleFileType ["), this.description, "]");
    }
}
