/*
 * Maps each PageCursor ordinal to a fixed case number from 1 to 5, from more_previous through
 * more_next, so switches over PageCursor use stable numbers rather than ordinals.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import reader.core.book.view.enums.PageCursor;

/**
 * Switch lookup table over PageCursor ordinals.
 */
public abstract class PageDirectionMap {
    /**
     * Sized by the enum's count at load time; a slot left at 0 matches no case.
     */
    public static final int[] $SwitchMap$reader$core$book$view$enums$PageCursor = new int[PageCursor.values().length];

    // Constants missing at runtime are skipped.
    static {
        try {
            $SwitchMap$reader$core$book$view$enums$PageCursor[PageCursor.more_previous.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$reader$core$book$view$enums$PageCursor[PageCursor.previous.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$reader$core$book$view$enums$PageCursor[PageCursor.current.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$reader$core$book$view$enums$PageCursor[PageCursor.next.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$reader$core$book$view$enums$PageCursor[PageCursor.more_next.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
