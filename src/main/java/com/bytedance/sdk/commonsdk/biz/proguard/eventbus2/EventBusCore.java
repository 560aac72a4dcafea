/*
 * Routes posted events to callbacks registered for their exact class. subscribe builds a
 * Subscription, and addSubscription records it in two maps: event class to subscriptions, and
 * subscriber to event classes, which unregister walks. post first folds pendingSubscriptions into
 * those maps, then dispatches each subscription by thread mode. It runs callbacks inline or hands
 * them to MainPoster, BackgroundPoster or AsyncPoster, and the last two share one static executor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;

import com.bytedance.sdk.commonsdk.biz.proguard.ui2.ViewUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EventBusCore {

    /**
     * With one core thread, one maximum thread and an unbounded queue, background and async work
     * runs one task at a time. Async tasks wait while a BackgroundPoster loop sits out its 1000 ms
     * idle timeout.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(1, 1, 1000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public Handler handler;

    /**
     * What-code that BusHandler treats as a request to register pending subscriptions.
     */
    public int messageWhat = 0x01;

    /**
     * Keyed by event Class. The lists are copy-on-write, so post can iterate them while
     * subscriptions are added or removed.
     */
    public ConcurrentHashMap<Object, CopyOnWriteArrayList<Subscription>> subscriptionsByType = new ConcurrentHashMap<>();

    public ConcurrentHashMap<Object, CopyOnWriteArrayList<Object>> typesBySubscriber = new ConcurrentHashMap<>();

    public MainPoster mainPoster = new MainPoster();

    public BackgroundPoster backgroundPoster = new BackgroundPoster(this);

    public AsyncPoster asyncPoster = new AsyncPoster(this);

    /**
     * Subscriptions queued per event type that reach subscriptionsByType only when
     * registerPendingSubscriptions runs.
     */
    public ConcurrentHashMap<Object, ConcurrentLinkedQueue<Subscription>> pendingSubscriptions = new ConcurrentHashMap<>();

    public EventBusCore() {
        HandlerThread handlerThread = new HandlerThread("BdEventBusCore");
        handlerThread.start();
        handler = new BusHandler(this,handlerThread.getLooper());
    }

    public static int getMessageWhat(EventBusCore bus) {
        return bus.messageWhat;
    }

    public static void drainPendingSubscriptions(EventBusCore bus) {
        bus.registerPendingSubscriptions();
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        // Registering pending subscriptions before the lookup lets this event reach them. The
        // queued handler message is removed because this call already does that work.
        if (pendingSubscriptions.size() > 0) {
            handler.removeMessages(messageWhat);
            registerPendingSubscriptions();
        }
        // The lookup uses the exact runtime class, so a subscription for Object.class does not
        // receive a posted String.
        CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByType.get(event.getClass());
        if (subscriptions == null || subscriptions.isEmpty()) {
            return;
        }
        // thread modes: 0 posting thread, 1 main thread, 2 background thread, 3 async
        for (Subscription subscription : subscriptions) {
            // A thread mode outside 0 to 3 matches no case, so that subscription receives nothing.
            switch (subscription.threadMode) {
                case 0:
                    subscription.invoker.onResult(event);
                    break;
                case 1:
                    if (!ViewUtils.isMainThread()) {
                        mainPoster.enqueue(event, subscription);
                    } else {
                        subscription.invoker.onResult(event);
                    }
                    break;
                case 2:
                    // Background mode runs inline when ViewUtils.isMainThread() is false and
                    // queues only when posting from the main thread.
                    if (!ViewUtils.isMainThread()) {
                        subscription.invoker.onResult(event);
                    } else {
                        backgroundPoster.enqueue(event, subscription);
                    }
                    break;
                case 3:
                    asyncPoster.enqueue(event, subscription);
                    break;
            }
        }
    }

    public synchronized void unregister(Object obj) {
        if (typesBySubscriber == null || obj == null) {
            return;
        }
        CopyOnWriteArrayList<Object> list = typesBySubscriber.get(obj);
        if (list != null) {
            for (Object type : list) {
                CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByType.get(type);
                if (subscriptions == null) {
                    return;
                }
                // CopyOnWriteArrayList.remove uses Subscription.equals, which matches on
                // subscriber and event type.
                for (int i = subscriptions.size() - 1; i >= 0; i--) {
                    Subscription subscription = subscriptions.get(i);
                    if (subscription.subscriber == obj) {
                        subscriptions.remove(subscription);
                    }
                }
            }
            typesBySubscriber.remove(obj);
        }
    }

    public final synchronized void addSubscription(Subscription subscription) {
        if (subscriptionsByType == null || subscription == null) {
            return;
        }
        CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByType.get(subscription.eventType);
        if (subscriptions != null) {//之前加入过
            // Equality ignores threadMode and invoker, so subscribing the same subscriber to the
            // same class twice keeps the first subscription and drops the second.
            if (!subscriptions.contains(subscription)) {//该订阅者之前未出现过..
                subscriptions.add(subscription);
            }
        } else {//没有订阅过该事件.
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptions.add(subscription);
            subscriptionsByType.put(subscription.eventType, subscriptions);
        }

        if (typesBySubscriber == null) {
            return;
        }
        CopyOnWriteArrayList<Object> subscribedEvents = typesBySubscriber.get(subscription.subscriber);
        if (subscribedEvents != null) {
            if (!subscribedEvents.contains(subscription.eventType)) {
                subscribedEvents.add(subscription.eventType);
            }
        } else {
            subscribedEvents = new CopyOnWriteArrayList<>();
            subscribedEvents.add(subscription.eventType);
            typesBySubscriber.put(subscription.subscriber, subscribedEvents);
        }
    }


    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * The cast to Callback2<Object> is unchecked, so the caller must make T agree with eventType.
     * A null subscriber or eventType registers nothing.
     */
    public <T> void subscribe(Object subscriber, Class<Object> eventType, int threadMode, Callback2<T> function) {
        if (subscriber == null || eventType == null) {
            return;
        }
        addSubscription(new Subscription(subscriber, eventType, threadMode, (Callback2<Object>) function));
    }

    public final void registerPendingSubscriptions() {
        if (pendingSubscriptions.size() > 0) {
            for (Map.Entry<Object, ConcurrentLinkedQueue<Subscription>> entry : pendingSubscriptions.entrySet()) {
                Object eventType = entry.getKey();
                ConcurrentLinkedQueue<Subscription> subscriptions = entry.getValue();
                try {
                    // Each subscription is peeked, added, then removed, so it leaves the queue
                    // only after it is in the maps. addSubscription skips duplicates.
                    while (subscriptions != null && !subscriptions.isEmpty()) {
                        Subscription subscription = subscriptions.peek();
                        if (subscription != null) {
                            addSubscription(subscription);
                            subscriptions.remove(subscription);
                        }
                    }
                    // The two-argument remove drops the entry only if the key still maps to this
                    // queue, so a queue put under the same key meanwhile is kept.
                    pendingSubscriptions.remove(eventType, subscriptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
