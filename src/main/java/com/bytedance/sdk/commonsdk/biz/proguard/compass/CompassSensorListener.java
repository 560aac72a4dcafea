/*
 * Abstract base for compass sensor listeners. Subclasses feed candidate sensors through addSensor,
 * which either collects them or appends an unsupported-sensor note, and then register or
 * unregister them. Computed angles go through updateOrientation, which rounds them into the shared
 * CompassInfo and notifies the listener at most once per three seconds. The throttle timestamp is
 * static, so all instances share it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.CompassListener;
import com.lanlara.risk.stat.bean.CompassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 罗盘传感器监听器（抽象基类）。
 * <p>
 * 收集可用传感器，并将计算出的姿态写入输出模型；
 * 对外通过 {@link #registerSensors()} / {@link #unregisterSensors()} 控制生命周期，具体实现由子类提供。
 */
public abstract class CompassSensorListener implements SensorEventListener {


    /**
     * Because this is static, the three-second throttle spans every instance; starting at 0 lets
     * the first update fire.
     */
    public static long lastUpdateTime=0L;
    public final SensorManager sensorManager;
    public final CompassListener listener;
    public final Display display;
    public final List<Sensor> sensors = new ArrayList<>();
    /**
     * Gets one formatted note per missing sensor and stays empty when every requested sensor
     * exists.
     */
    public String unsupportedMessage = "";
    public final Context context;
    public final CompassInfo compassInfo;

    /**
     * 构造罗盘传感器监听器。
     * 初始化系统传感器管理器与默认显示信息，并缓存外部回调与输出模型。
     */
    public CompassSensorListener(Context context,CompassInfo compassInfo,CompassListener listener) {
        this.listener=listener;
        this.context=context;
        this.compassInfo=compassInfo;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 注册所需传感器，由子类实现。
     */
    public abstract void registerSensors();

    /**
     * 反注册传感器，由子类实现。
     */
    public abstract void unregisterSensors();

    /**
     * 是否存在至少一个可用的传感器。
     */
    public boolean hasSensors() {
        return !sensors.isEmpty();
    }

    /**
     * Left empty here, so sensor events have no effect unless a subclass overrides this.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing
    }

    /**
     * 将计算出的姿态角取整写入输出模型（俯仰角取反），
     * 距上次回调超过 3 秒时触发外部回调。
     *
     * @param azimuth 方位角
     * @param pitch   俯仰角
     * @param roll    横滚角
     */
    public void updateOrientation(float azimuth, float pitch, float roll) {
        compassInfo.setAzimuth((int) Math.rint(azimuth));
        // Math.rint rounds half to even, so a pitch of 12.5 becomes 12 and is stored as -12, while
        // an azimuth of 3.5 becomes 4.
        compassInfo.setPitch((int) -Math.rint(pitch));
        compassInfo.setRoll((int) Math.rint(roll));
        // The comparison is strict: if the last callback was at 10,000 ms, an update at 13,000
        // only writes the model, while one at 13,001 fires and resets the timestamp.
        if(System.currentTimeMillis()-lastUpdateTime>3*1000){
            listener.onCompassChanged(compassInfo);
            lastUpdateTime=System.currentTimeMillis();
        }
    }


    /**
     * 传感器可用时加入列表，否则记录不支持的提示信息。
     */
    public void addSensor(@Nullable Sensor sensor, String name) {
        // A null sensor is left out of the list, so hasSensors reports only sensors that exist.
        if (sensor == null) {
            unsupportedMessage += String.format("当前设备不支持%s；", name);
            return;
        }
        sensors.add(sensor);
    }


}
