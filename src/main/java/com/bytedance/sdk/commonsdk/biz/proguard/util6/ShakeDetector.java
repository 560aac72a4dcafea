/*
 * Detects a shake gesture from accelerometer events. onSensorChanged throttles samples, turns each
 * into a smoothed change in acceleration magnitude, and stores it in a ShakeWindow ring buffer,
 * which is then scanned for alternating-sign peaks. When a shake is found, the window is cleared,
 * a cooldown starts and the listener, if set, gets onShake.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util6;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;


public class ShakeDetector implements SensorEventListener {

    private static final int DEFAULT_WINDOW_SIZE = 10;
    private static final int MIN_SAMPLE_INTERVAL_MS = 100;
    private static final int MAX_WINDOW_MS = 1000;
    private static final int MAX_PEAK_GAP_MS = 500;
    private static final float SHAKE_THRESHOLD = 2f;
    private static final int MIN_PEAK_COUNT = 3;
    private static final int MAX_PEAK_SPAN_MS = 800;
    private static final int SHAKE_COOLDOWN_MS = 1500;
    public static final boolean DEBUG = false;
    SensorManager sensorManager;
    Sensor sensor;
    ShakeWindow window;
    private float magnitude, lastMagnitude, filteredDelta;
    private long lastShakeTime, lastSampleTime;

    private ShakeListener listener;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        // Every event in the 1500 ms after a detected shake is dropped.
        if (currentTime - lastShakeTime < SHAKE_COOLDOWN_MS) {
            return;
        }

        long delta = currentTime - lastSampleTime;
        // Only events more than 100 ms after the last kept sample are used, which spreads the
        // window's ten samples over more than 900 ms.
        if (delta > MIN_SAMPLE_INTERVAL_MS) {
            lastSampleTime = currentTime;

            final float x = event.values[0];
            final float y = event.values[1];
            final float z = event.values[2];

            lastMagnitude = magnitude;
            magnitude = (float) Math.sqrt(x * x + y * y + z * z);

            float deltaMagnitude = magnitude - lastMagnitude;
            // This is a leaky sum of magnitude changes: a previous value of 1.5 and a new change
            // of 1.0 give 1.35 + 1.0 = 2.35, which passes the threshold of 2. Because magnitude
            // starts at zero, the first change is the whole gravity-included magnitude.
            filteredDelta = filteredDelta * 0.9f + deltaMagnitude;

            LogUtil.debug4("Shaker", String.format("%s %s %s %s %s", delta, filteredDelta, x, y, z));

            // Every kept sample enters the window, but the scan runs only when the newest sample
            // is itself above the threshold.
            window.addSample(filteredDelta, currentTime);
            if (Math.abs(filteredDelta) > SHAKE_THRESHOLD) {
                if (window.isShakeDetected(currentTime)) {
                    window.clear();
                    lastShakeTime = currentTime;

                    if (this.listener != null) {
                        this.listener.onShake();
                    }
                }
            }
        }
    }

    public ShakeDetector(Context context, ShakeListener listener) {}

    public void start() {}

    public void stop() {}

    static class ShakeWindow {
        final float[] values;
        final long[] timestamps;
        int head;
        int size;

        ShakeWindow(int size) {
            this.size = size;
            values = new float[size];
            timestamps = new long[size];
            head = 0;
        }

        /**
         * head points at the next slot to write, which is the oldest sample once the buffer is
         * full.
         */
        void addSample(float value, long time) {
            values[head] = value;
            timestamps[head] = time;
            head = (head + 1) % size;
        }

        /**
         * Only timestamps are reset, and zero timestamps make isShakeDetected return false until
         * every slot is refilled.
         */
        void clear() {
            this.head = 0;
            for (int i = 0; i < size; i++) {
                this.timestamps[i] = 0;
            }
        }

        /**
         * Walks from newest to oldest and returns true once three above-threshold samples of
         * alternating sign are found; for example, values of +2.5, -3.0 and +2.2 count as peaks 1,
         * 2 and 3. It gives up on an empty slot, a sample over 1000 ms old, one over 800 ms before
         * the latest counted peak, or a gap over 500 ms between above-threshold samples.
         */
        boolean isShakeDetected(long currentTime) {
            int pos = head;
            // time of the latest sign-changing peak
            long t0 = 0;
            // time of the latest peak of any sign
            long lastPeakTime = 0;
            boolean sign0 = true;
            int peakCount = 0;
            for (int i = 0; i < size; i++) {
                pos = pos - 1;
                if (pos < 0) pos = size - 1;
                long t = timestamps[pos];

                if (t <= 0) {
                    return false;
                }

                // 与当前窗口的起始时间检查
                // 相等于检查窗口的大小
                long d = currentTime - t;
                if (d > MAX_WINDOW_MS) {
                    return false;
                }

                if (t0 > 0 && t0 - t > MAX_PEAK_SPAN_MS) {
                    return false;
                }

                if (lastPeakTime > 0 && lastPeakTime - t > MAX_PEAK_GAP_MS) {
                    return false;
                }

                final float v1 = values[pos];
                if (Math.abs(v1) < SHAKE_THRESHOLD) {
                    continue;
                }

                boolean sign1 = v1 > 0f;
                // Consecutive above-threshold samples of the same sign count as a single peak.
                if (peakCount == 0 || sign1 != sign0) {
                    peakCount++;
                    sign0 = sign1;
                    // 找到峰
                    t0 = t;
                }

                if (peakCount >= MIN_PEAK_COUNT) {
                    return true;
                }
                lastPeakTime = t;
            }

            return false;
        }
    }

    public interface ShakeListener {
        void onShake();
    }
}
