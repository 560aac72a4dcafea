package com.lanlara.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.CompassListener;
import com.bytedance.sdk.commonsdk.biz.proguard.compass.CompassSensorListener;
import com.lanlara.risk.stat.bean.CompassInfo;

/**
 * The orientation-sensor capture of the risk fingerprint: while the app is in front, the rotation
 * vector sensor keeps {@link #currentInfo} (azimuth, pitch, roll in degrees) up to date.
 */
public class CompassManager implements CompassListener {

    /** The last orientation read; the fingerprint sends it. */
    public static CompassInfo currentInfo = new CompassInfo();

    private final RotationListener listener;

    private boolean monitoring;

    public CompassManager(Context context) {
        listener = new RotationListener(context.getApplicationContext(), currentInfo, this);
    }

    public synchronized void startMonitoring() {
        if (!monitoring) {
            listener.registerSensors();
            monitoring = true;
        }
    }

    public synchronized void stopMonitoring() {
        if (monitoring) {
            listener.unregisterSensors();
            monitoring = false;
        }
    }

    @Override
    public void onCompassChanged(CompassInfo compassInfo) {
        currentInfo = compassInfo;
    }

    @Override
    public void onCompassException(Exception exception) {
        exception.printStackTrace();
    }

    static class RotationListener extends CompassSensorListener {

        private final float[] matrix = new float[9];

        private final float[] angles = new float[3];

        RotationListener(Context context, CompassInfo info, CompassListener listener) {
            super(context, info, listener);
            if (sensorManager != null) {
                addSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), "rotation vector");
            }
        }

        @Override
        public void registerSensors() {
            for (Sensor sensor : sensors) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        @Override
        public void unregisterSensors() {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            SensorManager.getRotationMatrixFromVector(matrix, event.values);
            SensorManager.getOrientation(matrix, angles);
            float azimuth = (float) ((Math.toDegrees(angles[0]) + 360) % 360);
            updateOrientation(azimuth, (float) Math.toDegrees(angles[1]), (float) Math.toDegrees(angles[2]));
        }
    }
}
