package org.geometerplus.zlibrary.text.model;

/** Thrown when a book's cached text cannot be read back. */
public class CachedCharStorageException extends RuntimeException {
    public CachedCharStorageException(String message) {
        super(message);
    }
}
