package com.hz.wzsdk.core.entity.stat;

/**
 * Where a share starts from; indexOf() is the code reported as the share's "loc".
 */
public enum ShareLoc {
    UNKNOWN(0),
    Invitation(1),
    Fission(2),
    H5(3),
    GAME(4),
    APP_DETAIL(5),
    FUNC(6);

    private final int index;

    ShareLoc(int index) {
        this.index = index;
    }

    public int indexOf() {
        return index;
    }
}
