package app.queue;

import com.bytedance.sdk.commonsdk.biz.proguard.queue.LinkedNode;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A blocking queue of linked nodes under one lock, bounded by capacity (unbounded by default).
 * Elements are added at the tail and taken from the head; subclasses may add elsewhere.
 */
public class BaseQueue<T> extends AbstractQueue<T> implements BlockingQueue<T> {

    public final ReentrantLock lock = new ReentrantLock();
    public final Condition notEmpty = lock.newCondition();
    public final Condition notFull = lock.newCondition();
    public final int capacity;
    public int count;
    public LinkedNode<T> head;
    public LinkedNode<T> tail;

    public BaseQueue() {
        this(Integer.MAX_VALUE);
    }

    public BaseQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException();
        }
        this.capacity = capacity;
    }

    /** Adds at the tail; false when full. */
    @Override
    public boolean offer(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        LinkedNode<T> node = new LinkedNode<>(t);
        lock.lock();
        try {
            if (count >= capacity) {
                return false;
            }
            node.prev = tail;
            tail = node;
            if (head == null) {
                head = node;
            } else {
                node.prev.next = node;
            }
            ++count;
            notEmpty.signal();
            return true;
        } finally {
            lock.unlock();
        }
    }

    /** Takes the head element, or null when empty. */
    public T pollFirst() {
        lock.lock();
        try {
            return unlinkFirst();
        } finally {
            lock.unlock();
        }
    }

    private T unlinkFirst() {
        LinkedNode<T> first = head;
        if (first == null) {
            return null;
        }
        LinkedNode<T> next = first.next;
        T item = first.item;
        first.item = null;
        first.next = first;
        head = next;
        if (next == null) {
            tail = null;
        } else {
            next.prev = null;
        }
        --count;
        notFull.signal();
        return item;
    }

    @Override
    public T poll() {
        return pollFirst();
    }

    @Override
    public T peek() {
        lock.lock();
        try {
            return head == null ? null : head.item;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(T t) throws InterruptedException {
        lock.lock();
        try {
            while (count >= capacity) {
                notFull.await();
            }
            offer(t);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(T t, long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            while (count >= capacity) {
                if (nanos <= 0) {
                    return false;
                }
                nanos = notFull.awaitNanos(nanos);
            }
            return offer(t);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T take() throws InterruptedException {
        lock.lock();
        try {
            T item;
            while ((item = unlinkFirst()) == null) {
                notEmpty.await();
            }
            return item;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public T poll(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            T item;
            while ((item = unlinkFirst()) == null) {
                if (nanos <= 0) {
                    return null;
                }
                nanos = notEmpty.awaitNanos(nanos);
            }
            return item;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int remainingCapacity() {
        lock.lock();
        try {
            return capacity - count;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super T> c) {
        return drainTo(c, Integer.MAX_VALUE);
    }

    @Override
    public int drainTo(Collection<? super T> c, int maxElements) {
        lock.lock();
        try {
            int n = Math.min(maxElements, count);
            for (int i = 0; i < n; i++) {
                c.add(unlinkFirst());
            }
            return n;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        lock.lock();
        try {
            return count;
        } finally {
            lock.unlock();
        }
    }

    /** Removes the first element equal to o. */
    @Override
    public boolean remove(Object o) {
        if (o == null) {
            return false;
        }
        lock.lock();
        try {
            for (LinkedNode<T> node = head; node != null; node = node.next) {
                if (o.equals(node.item)) {
                    LinkedNode<T> prev = node.prev;
                    LinkedNode<T> next = node.next;
                    if (prev == null) {
                        head = next;
                    } else {
                        prev.next = next;
                    }
                    if (next == null) {
                        tail = prev;
                    } else {
                        next.prev = prev;
                    }
                    node.item = null;
                    --count;
                    notFull.signal();
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    /** Iterates over a snapshot of the elements, head first (its remove does not change the queue). */
    @Override
    public Iterator<T> iterator() {
        List<T> snapshot = new ArrayList<>();
        lock.lock();
        try {
            for (LinkedNode<T> node = head; node != null; node = node.next) {
                snapshot.add(node.item);
            }
        } finally {
            lock.unlock();
        }
        return snapshot.iterator();
    }
}
