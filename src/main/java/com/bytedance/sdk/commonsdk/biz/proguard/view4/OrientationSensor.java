/*
 * Keeps process-wide orientation readings in public static fields. startOrientationTracking
 * enables an OrientationEventListener that snaps readings near a right angle into
 * orientationDegrees, first disabling any listener a previous call created. captureSensorOnce
 * restarts that tracking and registers a listener on the TYPE_ORIENTATION sensor that, on its
 * first event, writes firstAxisValue and tiltMagnitude, then unregisters itself. All fields keep
 * their defaults until a callback writes them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationSensor {

    /**
     * Only ever 0, 90, 180 or 270, starting at 0.
     */
    public static double orientationDegrees;

    public static float firstAxisValue;
    public static int tiltMagnitude;

    /**
     * Kept so the next startOrientationTracking call can disable it before installing a new one.
     */
    private static OrientationEventListener orientationListener;

    /**
     * 开始方向追踪
     * @param context 应用上下文，用于访问系统服务
     * @see #orientationDegrees
     */
    public static void startOrientationTracking(Context context) {
        try {
            OrientationEventListener listener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int degrees) {
                    int roundedDegrees = (int) orientationDegrees;
                    // Only readings strictly within 10 degrees of a right angle snap. Any other
                    // reading, such as 45, 80 or ORIENTATION_UNKNOWN (-1), keeps the last snapped angle.
                    if (degrees > 350 || degrees < 10) {
                        roundedDegrees = 0;
                    } else if (degrees > 80 && degrees < 100) {
                        roundedDegrees = 90;
                    } else if (degrees > 170 && degrees < 190) {
                        roundedDegrees = 180;
                    } else if (degrees > 260 && degrees < 280) {
                        roundedDegrees = 270;
                    }
                    // Written on every callback; a reading between bands keeps the earlier
                    // snapped angle.
                    orientationDegrees = roundedDegrees;
                }
            };

            if (orientationListener != null) {
                orientationListener.disable();
            }
            orientationListener = listener;

            // A listener that cannot detect orientation is still stored but stays disabled, so
            // orientationDegrees keeps its previous value.
            if (listener.canDetectOrientation()) {
                listener.enable();
            } else {
                listener.disable();
            }
        } catch (Exception e) {
            // Setup failures are only printed; nothing is rethrown to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 抓取一次方向传感器数据
     * @param context 应用上下文，用于访问系统服务
     * @see #firstAxisValue
     * @see #tiltMagnitude
     */
    public static void captureSensorOnce(Context context) {
        // Each call also restarts the orientation listener.
        startOrientationTracking(context);
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            SensorEventListener sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float[] accelerometerValues = event.values;
                    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        // Both local arrays are the same event.values, so indexes 0, 1 and 2 all
                        // come from one orientation event.
                        float[] orientationValues = event.values;

                        float azimuth = orientationValues[0];

                        // The cast truncates before abs: -12.7 becomes -12, then 12.
                        int yValue = Math.abs((int) accelerometerValues[1]);
                        int zValue = Math.abs((int) accelerometerValues[2]);

                        int maxTilt = 0;
                        // Takes the larger of the two; when they are equal, tiltMagnitude becomes
                        // the shared value.
                        if (yValue >= zValue) {
                            maxTilt = yValue;
                        } else if (yValue < zValue) {
                            maxTilt = zValue;
                        }

                        // Example: values[1] 5.9 and values[2] -40.2 give yValue 5, zValue 40 and
                        // tiltMagnitude 40.
                        tiltMagnitude = maxTilt;
                        firstAxisValue = azimuth;

                        // Removing itself after the first matching event makes each listener
                        // one-shot.
                        sensorManager.unregisterListener(this);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };

            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // Every call registers a fresh listener, so calls made before the first event arrives
            // each write the fields once.
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
