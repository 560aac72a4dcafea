/*
 * Base for file kinds that holds a description fixed at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filetype;

public abstract class FileType {
    public final String description;

    public FileType(String description) {
        this.description = description;
    }
}
