/*
 * Spreads message snapshots across a fixed set of workers, each with a one-thread executor that
 * passes snapshots to the shared receiver. dispatch picks a worker while holding the lock on the
 * workers list and records the snapshot's id in that worker's taskIds. The worker's task removes
 * one copy of the id after delivery. Until then, later snapshots with that id go to the same
 * worker, so they arrive in order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.G4E3u53eG4E3ud1du53e;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;
import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FlowWorkerPool {

    private final SnapshotRouter.Receiver receiver;
    private final List<FlowWorker> workers;

    FlowWorkerPool(int size, SnapshotRouter.Receiver receiver) {
        this.receiver = receiver;
        workers = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            workers.add(new FlowWorker(i));
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        FlowWorker worker = null;
        try {
            synchronized (workers) {
                int id = snapshot.getId();
                // Reuse the worker that already holds this id, so all its snapshots stay on one
                // thread.
                for (FlowWorker w : workers) {
                    if (w.taskIds.contains(id)) {
                        worker = w;
                        break;
                    }
                }
                if (worker == null) {
                    // Otherwise take the first idle worker, or else the one with the fewest
                    // pending ids; ties go to the earlier worker, e.g. sizes 2,1,1 pick index 1.
                    int min = 0;
                    for (FlowWorker w : workers) {
                        if (w.taskIds.size() <= 0) {
                            worker = w;
                            break;
                        } else if ((min == 0 || w.taskIds.size() < min)) {
                            min = w.taskIds.size();
                            worker = w;
                        }
                    }
                }
                worker.track(id);
            }
        } finally {
            worker.post(snapshot);
        }
    }

    public class FlowWorker {

        private final Executor executor;

        private final List<Integer> taskIds = new ArrayList<>();

        public FlowWorker(int index) {
            executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + index);
        }

        public void post(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    receiver.receive(snapshot);
                    synchronized (workers) {
                        // Removes the Integer object rather than the element at that index, so
                        // each delivered snapshot drops one entry.
                        taskIds.remove(Integer.valueOf(snapshot.getId()));
                    }
                }
            });
        }

        public void track(int id) {
            taskIds.add(id);
        }
    }

}
