/*
 * Provides a bounded linked queue guarded by a lock, in which offer pushes onto the head and
 * remove takes from the head, so the newest item comes out first. Capacity, count, the head and
 * tail nodes, the lock and the notEmpty condition all come from the base class.
 */
package app.queue;

import com.bytedance.sdk.commonsdk.biz.proguard.queue.LinkedNode;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class BoundedQueue<T> extends BaseQueue<T> {
    // Inserts at the head; remove() also takes from the head.
    @Override
    public boolean offer(T t) {
        Objects.requireNonNull(t);
        LinkedNode<T> linkedNode = new LinkedNode<>(t);
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {

            // A full queue refuses the item at once instead of waiting.
            if (count >= capacity) {
                return false;
            } else {
                linkedNode.next = head;
                head = linkedNode;
                if (tail == null) {
                    tail = linkedNode;
                } else {
                    // The old head needs its prev pointed back only when the queue already had
                    // items.
                    linkedNode.next.prev = linkedNode;
                }
                ++count;
                // Wakes one thread that is waiting on notEmpty.
                notEmpty.signal();
                return true;
            }

        } finally {
            lock.unlock();
        }

    }

    @Override
    public T remove() {
        T t = pollFirst();
        // An empty queue throws instead of returning null.
        if (t == null) {
            throw new NoSuchElementException();
        } else {
            return t;
        }
    }
}
