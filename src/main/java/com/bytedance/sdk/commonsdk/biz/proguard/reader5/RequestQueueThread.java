/*
 * Background thread that serves page requests for a weakly held ShiftPageAdapter. addRequest
 * queues a request only while the shift reader is active and the page is in the adapter's range,
 * and skips duplicate page indexes. run takes requests in FIFO order and delivers each through its
 * callback; when the queue is empty it runs the auto-buy check instead. Between passes it sleeps
 * 500 ms unless more requests are waiting. cancel empties the queue and sets stopped, which the
 * loop checks once per pass.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import app.reader.ui.page.model.LoadStatus;

public class RequestQueueThread extends Thread {
    /**
     * Weak, so this thread does not keep the adapter alive; run exits at once if the adapter is
     * already collected.
     */
    public WeakReference<ShiftPageAdapter> adapterRef;
    public boolean stopped;
    public LinkedList<PageRequest> pendingRequests;
    /**
     * Scratch copy of pendingRequests, refilled on each addRequest and used only for the duplicate
     * scan.
     */
    public LinkedList<PageRequest> doneRequests;
    public PageRequest currentRequest;

    public RequestQueueThread(ShiftPageAdapter adapter) {
        this.adapterRef = new WeakReference<>(adapter);
        // 10 equals Thread.MAX_PRIORITY.
        setPriority(10);
        this.pendingRequests = new LinkedList<>();
        this.doneRequests = new LinkedList<>();
    }

    public synchronized void addRequest(PageRequest request) {
        if (!AppContextHolder.isShiftReaderActive()) {
            return;
        }

        if (this.adapterRef != null) {
            ShiftPageAdapter adapter = this.adapterRef.get();
            if (adapter != null) {
                if (request != null) {
                    // Out-of-range and null requests are dropped silently, but notifyAll below
                    // still runs.
                    if (adapter.isWithinRange(request.pageIndex)) {
                        this.doneRequests.clear();
                        this.doneRequests.addAll(this.pendingRequests);
                        // 已有相同页的请求则不再加入
                        for (PageRequest existingRequest : this.doneRequests) {
                            if (existingRequest.pageIndex == request.pageIndex) {
                                return;
                            }
                        }
                        this.pendingRequests.add(request);
                    }
                }
                notifyAll();
            }
        }
    }

    public final synchronized PageRequest takeRequest() {
        // Returns null on an empty queue, which run treats as the signal to check auto-buy.
        return this.pendingRequests.size() > 0 ? this.pendingRequests.removeFirst() : null;
    }

    public synchronized void clearRequests() {
        if (this.pendingRequests != null) {
            this.pendingRequests.clear();
        }
    }

    @Override
    public void run() {
        if (this.adapterRef != null) {
            // The local reference keeps the adapter strongly reachable for as long as the loop
            // runs.
            ShiftPageAdapter adapter = this.adapterRef.get();
            if (adapter != null) {
                while (true) {
                    ShiftPageAdapter.setLastRecycleTime(adapter, System.currentTimeMillis());
                    if (this.stopped) return;
                    this.currentRequest = takeRequest();
                    try {
                        if (this.currentRequest != null) {
                            PageRequest request1 = this.currentRequest;
                            // Each request is delivered with its page index and the position
                            // formatted from three zeros.
                            request1.callback.deliver(request1.pageIndex, ShiftPageModelCache.formatPosition(0, 0, 0));
                        } else {
                            checkAutoBuy();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 队列中仍有请求时立即处理下一个，否则休眠
                    if (this.currentRequest != null && this.pendingRequests != null && this.pendingRequests.size() != 0) {
                        continue;
                    }
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                        // An interrupt ends the loop on its next pass.
                        this.stopped = true;
                    }
                }
            }
        }
    }

    /**
     * Sets the listener's needsLoad flag, and never clears it.
     */
    public final void checkAutoBuy() {
        boolean needsPurchase = false;
        if (this.adapterRef != null) {
            ShiftPageAdapter adapter = this.adapterRef.get();
            if (adapter != null && ShiftPageAdapter.getListener(adapter) != null) {
                if (this.adapterRef != null) {
                    ShiftPageAdapter adapter2 = this.adapterRef.get();
                    if (adapter2 != null) {
                        AdBridge helper = ReaderHelper.getNovelBridge();
                        ShiftPageModelCache cache = ShiftPageAdapter.getModelCache();
                        if (helper != null && cache != null) {
                            boolean hasAdId = !TextUtils.isEmpty(helper.getCurrentAdId());
                            boolean autoBuy = TextUtils.equals(ReaderHelper.readBridgeSetting("auto_buy"), "1");
                            int currentPageIndex = ShiftPageAdapter.getListener(adapter2).getCurrentPageIndex();
                            LoadStatus pageState = cache.getLoadStatus(currentPageIndex);
                            boolean status = pageState == LoadStatus.READY;
                            boolean isDefaultAd = "1".equals(helper.getSettingValue("ad_mode"));
                            boolean readerAvailable = ReaderHelper.isReaderContextAvailable();
                            // For example, with an empty ad id, auto_buy "0", the current page
                            // READY, ad_mode "0" and the reader context available, needsPurchase
                            // becomes true. Any single opposite value makes it false.
                            needsPurchase = (hasAdId || autoBuy || !status || isDefaultAd || !readerAvailable) ? false : true;
                        }
                    }
                }
                if (needsPurchase) {
                    ShiftPageAdapter.getListener(adapter).setNeedsLoad(true);
                }
            }
        }
    }

    /**
     * Synchronized like addRequest, so a concurrent add cannot slip in between the clear and the
     * stop flag.
     */
    public synchronized void cancel() {
        if (this.pendingRequests != null) {
            this.pendingRequests.clear();
        }
        this.stopped = true;
    }
}
