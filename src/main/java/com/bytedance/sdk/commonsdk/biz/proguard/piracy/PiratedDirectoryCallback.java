/*
 * Handles a catalog result for the shared repository. It may first restore reading progress from
 * the catalog, then asks the repository to apply the chapter list to the book and model list. It
 * reports success with the catalog, or error code 2 when the repository rejects the list. Errors
 * from the loader are logged and passed on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.piracy;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;

import org.geometerplus.fbreader.book.Book;

/**
 * 获取盗版目录的回调
 */
public class PiratedDirectoryCallback implements ResultCallback {
    public final String directoryName;
    public final PiratedBookRepository repository;
    public final ResultCallback callback;

    public PiratedDirectoryCallback(PiratedBookRepository repository, String directoryName, ResultCallback directoryCallback) {
        this.repository = repository;
        this.directoryName = directoryName;
        this.callback = directoryCallback;
    }

    /** The reader executor (reader9) hands its results over through onResult. */
    @Override
    public void onResult(Object result) {
        onSuccess(result);
    }

    @Override
    public void onSuccess(Object data) {
        CatalogResponse catalogResponse = (CatalogResponse) data;
        Book book = repository.book;
        // Because && binds tighter than ||, progress is restored when the book exists and either
        // has no chapter id or a directory name was given. A null book skips the restore.
        if (book != null && TextUtils.isEmpty(book.getChapterId())
                || repository.book != null && !TextUtils.isEmpty(directoryName)) {
            repository.restoreReadProgress(repository.book, catalogResponse, directoryName);
        }

        // The boolean returned by applyChapterList decides the outcome; false becomes error 2 with
        // the message below.
        if (repository.applyChapterList(repository.book, PiratedBookRepository.getModelList(repository), catalogResponse)) {
            if (null != callback) {
                callback.onSuccess(catalogResponse);
            }
        } else {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedDirectory onError code:" + 2 + "-msg:" + "result data is invalid");
            if (null != callback) {
                callback.onError(2, "result data is invalid");
            }
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Loader errors keep their code and message, and nothing is restored or applied.
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedDirectory onError code:" + errCode + "-msg:" + errMsg);
        if (null != callback) {
            callback.onError(errCode, errMsg);
        }
    }
}
