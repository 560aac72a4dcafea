package com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536;

/**
 * 下载回调 for large files: byte counts as long.
 */
public abstract class d6XrQu10ed6XrQu4b5u10e extends D1FGau112D1FGau3bcu112 {

    @Override
    public void dispatch(int event, a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes, Throwable e) {
        switch (event) {
            case PENDING:
                YATTaĕYATTaƄĕ(task, soFarBytes, totalBytes);
                break;
            case PROGRESS:
                Dq8zgĖDq8zgłĖ(task, soFarBytes, totalBytes);
                break;
            case BLOCK_COMPLETE:
                ICtYCnĔICtYCnǜĔ(task, soFarBytes, totalBytes);
                break;
            default:
                super.dispatch(event, task, soFarBytes, totalBytes, e);
                break;
        }
    }

    /** pending */
    protected void YATTaĕYATTaƄĕ(a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes) {
    }

    /** progress */
    protected void Dq8zgĖDq8zgłĖ(a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes) {
    }

    /** block complete */
    protected void ICtYCnĔICtYCnǜĔ(a0BA9su101a0BA9su9a4u101 task, long soFarBytes, long totalBytes) {
    }
}
