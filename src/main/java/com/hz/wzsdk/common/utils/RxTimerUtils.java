/*
 * Schedules one-shot, repeating and countdown callbacks on RxJava timers, delivering every tick on
 * the Android main thread. Each instance keeps one Disposable for its current timer, and every
 * start method cancels the previous timer before subscribing, so an instance runs at most one
 * timer at a time. Countdowns are built on interval and keep the remaining milliseconds in ctTime.
 * pauseCountDown leaves ctTime intact, so a caller can resume by starting a new countdown from
 * getCtTime(). get() returns a fresh instance on each call, so separate callers don't cancel each
 * other.
 */
package com.hz.wzsdk.common.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtils {
    /**
     * Set in onSubscribe before any tick arrives, so cancel() works even from inside a callback of
     * the same timer.
     */
    private Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     */
    public void timer(long milliseconds, final OnRxTimer next) {
        // Cancelling first stops an earlier timer on this instance from still firing after the new
        // one starts.
        cancel();

        // Observable.timer emits a single 0 and then completes, so onComplete disposes the
        // subscription; OnRxTimer.onComplete is not called here.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {

                        if (next != null) {
                            next.doNext(number);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        cancel();

                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * 倒计时剩余毫秒数
     */
    private long ctTime;

    public void countdown(long milliseconds, final OnRxCountdown countdown) {
        ctTime = milliseconds;
        // Runs a one-second interval. For 3500 ms the listener gets 2500, 1500 and 500. On the
        // fourth tick ctTime reaches -500, the timer is cancelled and onComplete fires, about four
        // seconds after the start.
        interval(1000, new OnRxTimer() {
            @Override
            public void doNext(long number) {
                ctTime -= 1000;
                if (ctTime <= 0) {
                    cancel();
                    countdown.onComplete();
                } else {
                    countdown.doNext(ctTime);
                }

            }

            @Override
            public void onComplete() {
                countdown.onComplete();
            }
        });
    }


    /**
     * 每隔milliseconds毫秒执行一次next操作
     */
    public void interval(long milliseconds, final OnRxTimer next) {
        cancel();

        // An interval never completes on its own and errors are ignored here, so it keeps ticking,
        // counting up from 0, until cancel() or another start on this instance.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {

                        if (next != null) {
                            next.doNext(number);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface OnRxCountdown {
        void doNext(long number);

        void onComplete();
    }

    public interface OnRxTimer {
        void doNext(long number);

        void onComplete();
    }

    public void cancel() {
        // A never-started or already-disposed timer is skipped; after dispose, no further
        // callbacks from that timer reach the listener.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public static RxTimerUtils get() {
        return new RxTimerUtils();
    }


    /**
     * 取消计时 暂停
     */
    public void pauseCountDown() {
        // Cancels only while time remains; ctTime keeps its value, so getCtTime() returns where
        // the countdown stopped.
        if (ctTime > 0) {
            cancel();//取消计时
        }
    }

    public void countdown(long milliseconds, long interval, final OnRxCountdown countdown) {
        ctTime = milliseconds;
        // Steps like the one-second countdown but by the given interval. With 1000 ms in total and
        // a 300 ms interval, the listener sees 700, 400 and 100, then completes on the fourth tick
        // at -200.
        interval(interval, new OnRxTimer() {
            @Override
            public void doNext(long number) {
                ctTime -= interval;
                if (ctTime <= 0) {
                    cancel();
                    countdown.onComplete();
                } else {
                    countdown.doNext(ctTime);
                }

            }

            @Override
            public void onComplete() {
                countdown.onComplete();
            }
        });
    }

    public long getCtTime() {
        return ctTime;
    }


    /**
     * 延时initmill毫秒后，每隔milliseconds毫秒执行一次next操作
     *
     * @param initmill     初始化时间
     */
    public void interval(long initmill, long milliseconds, final OnRxTimer next) {
        cancel();

        //initialDelay 第一次延时initmill毫秒后调用，period从第一次调用后没隔milliseconds毫秒调用一次
        Observable.interval(initmill, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {

                        if (next != null) {
                            next.doNext(number);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Unlike the other timers, this one forwards completion to the listener.
                        if (next != null) {
                            next.onComplete();
                        }
                    }
                });
    }
}
