/*
 * Routes download message snapshots to one receiver held by a process-wide singleton. Snapshots
 * that implement DirectSnapshot are delivered at once on the calling thread; all others go through
 * a FlowWorkerPool.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.G4E3u53eG4E3ud1du53e;

import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 通知分发
 */
public class SnapshotRouter {

    private volatile Receiver receiver;

    private volatile FlowWorkerPool flowPool;

    /**
     * Each non-null receiver gets a new pool of five workers; null clears both fields, so later
     * snapshots are dropped.
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
        if (receiver == null) {
            this.flowPool = null;
        } else {
            flowPool = new FlowWorkerPool(5, receiver);
        }
    }

    public void route(MessageSnapshot snapshot) {
        if (snapshot instanceof DirectSnapshot) {
            // The volatile field is read once into a local, so the null check and the call see the
            // same value.
            final Receiver current = receiver;
            if (current != null) {
                //直接任务
                current.receive(snapshot);
            }
        } else {
            //流处理
            final FlowWorkerPool pool = flowPool;
            if (pool != null) {
                pool.dispatch(snapshot);
            }
        }
    }

    public static SnapshotRouter getInstance() {
        return InstanceHolder.instance;
    }

    public interface Receiver {

        void receive(MessageSnapshot snapshot);

    }

    public static final class InstanceHolder {
        private static final SnapshotRouter instance = new SnapshotRouter();
    }

}
