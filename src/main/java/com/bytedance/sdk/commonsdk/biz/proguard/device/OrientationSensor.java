/*
 * Keeps one shared instance that, once enabled and started, listens to the rotation-vector and
 * magnetic-field sensors and turns each rotation-vector reading into a compass azimuth in whole
 * degrees. Callers call setEnabled(true) and then start. A started flag guards both start and
 * stop, so repeated calls do nothing. stop also drops the sensor manager, so the next start
 * fetches it again. getAzimuth returns the last computed value, which is not reset by stop.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.location.f;

public class OrientationSensor implements SensorEventListener {
    private static OrientationSensor instance;
    private float[] magneticValues;
    private float[] rotationVector;
    private float azimuth;
    /**
     * Off by default, so start returns early until setEnabled(true) is called; setEnabled(false)
     * does not unregister a listener that is already started.
     */
    private boolean enabled = false;
    private boolean ready = false;
    private boolean started = false;
    private SensorManager sensorManager;

    private OrientationSensor() {
    }

    public static synchronized OrientationSensor getInstance() {
        if (instance == null) {
            instance = new OrientationSensor();
        }
        return instance;
    }

    public synchronized void start() {
        // 已经启动过就不要再重复去启动了
        if (started) {
            return;
        }
        // 本地没开启就不用去开启了
        if (!enabled) {
            return;
        }
        // Fetched lazily here because stop clears it.
        if (sensorManager == null) {
            sensorManager =
                    (SensorManager)
                            f.EeKkXgĄEeKkXgϮĄ().getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            Sensor rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotationVectorSensor != null && enabled)
                sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
            Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magneticSensor != null && enabled)
                sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Set even when no manager or sensor was found, so later start calls do nothing until stop
        // runs.
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        started = false;
    }

    public float getAzimuth() {
        return azimuth;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR:
                rotationVector = event.values.clone();
                float R[] = new float[9];
                try {
                    SensorManager.getRotationMatrixFromVector(R, rotationVector);
                    float values[] = new float[3];
                    SensorManager.getOrientation(R, values);
                    // getOrientation gives the azimuth in radians from -pi to pi; for example,
                    // -1.5708 becomes -90 degrees, the shift below makes it 270, and floor turns
                    // 270.4 into 270.
                    azimuth = (float) Math.toDegrees(values[0]);
                    if (azimuth < 0) {
                        azimuth += 360;
                    }
                    azimuth = (float) Math.floor(azimuth);
                } catch (Exception e) {
                    // A failed conversion reports 0 rather than keeping the previous azimuth.
                    azimuth = 0;
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = event.values.clone();
                // The field strength is computed but not used
                Math.sqrt(magneticValues[0] * magneticValues[0] + magneticValues[1] * magneticValues[1] + magneticValues[2] * magneticValues[2]);
                break;
            default:
                return;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
