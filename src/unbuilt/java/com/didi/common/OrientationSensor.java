/*
 * Keeps one shared instance that turns raw orientation-sensor readings into a smoothed azimuth and
 * passes it, with pitch and roll, to every registered OrientationCallback. Two inputs work
 * together: onOrientationChanged stores the device rotation in degrees, and onSensorChanged reads
 * that value to shift the azimuth while the screen is in landscape. Sensor use follows the
 * listener list: adding the first listener enables both inputs, and removing the last one or
 * calling release turns them off.
 */
package com.didi.common;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向传感器
 * 
 */
public class OrientationSensor extends OrientationEventListener implements SensorEventListener {
    /** 单例 */
    private static OrientationSensor instance = null;
    /** 回调callback */
    private List<OrientationCallback> listeners = new ArrayList<OrientationCallback>();
    /** 当前方向角度 */
    private float lastAzimuth;

    /** 当前设备旋转角度 */
    private int rotation;
    /**
     * Set from the first getInstance call and used both to reach the sensor service and to read
     * the current screen configuration; release sets it to null.
     */
    private Context context = null;

    private OrientationSensor(Context context) {
        // This rate applies only to the rotation callbacks; the azimuth stream is registered
        // separately in addListener at SENSOR_DELAY_UI.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    public static OrientationSensor getInstance(Context context) {
        // Only the first caller's context is kept, so later calls get the existing instance and
        // their context argument is ignored until release resets the singleton.
        if (instance == null) {
            instance = new OrientationSensor(context);
        }
        return instance;
    }

    /**
     * 释放
     */
    public void release() {
        listeners.clear();
        // Any exception during shutdown is swallowed, so release always goes on to reset the
        // fields below.
        try {
            disable();
            SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!sensors.isEmpty()) {
                sensorManager.unregisterListener(OrientationSensor.this);
            }
        } catch (Exception e) {
        }
        // After release the singleton is dropped, so the next getInstance builds a new one with a
        // context that can reach the sensor service.
        context = null;
        instance = null;
    }

    /**
     * 添加回调listener
     * 
     * @param listener 方向资源callback监听{@link OrientationCallback}
     * @see OrientationCallback
     */
    public void addListener(OrientationCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // The hardware is enabled only when the list goes from empty to one entry, and a
            // listener already in the list is skipped, so repeated adds never register twice.
            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        // Only the first orientation sensor in the list is used; if the device
                        // reports none, only the rotation listener runs and no orientation
                        // callbacks are delivered.
                        sensorManager.registerListener(OrientationSensor.this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 移除listener监听
     * 
     * @param listener 方向资源callback监听{@link OrientationCallback}
     * @see OrientationCallback
     */
    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            // The hardware is turned off only once the last listener is gone, which mirrors the
            // size-one check in addListener.
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager sensorManager = (SensorManager) SystemServiceUtil.getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        sensorManager.unregisterListener(OrientationSensor.this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0];
            float pitch = event.values[1];
            float roll = event.values[2];
            // A zero azimuth is dropped before it can touch lastAzimuth.
            if(azimuth == 0f) {
                return;
            }
            // A jump of more than 30 degrees is not reported but becomes the new baseline: from
            // 100, a reading of 150 stores 150 with no callback, and a following 155 then averages
            // against 150.
            if(Math.abs(lastAzimuth - azimuth) > 30) {
                lastAzimuth = azimuth;
                return;
            }
            // A simple running average, for example lastAzimuth 100 and reading 110 give 105,
            // which is both stored and reported.
            lastAzimuth = (azimuth + lastAzimuth) / 2;
            // 回调使用平滑后的角度
            azimuth = lastAzimuth;
            int orientation = Configuration.ORIENTATION_PORTRAIT;
            try {
                // If the configuration can't be read, portrait is assumed and no rotation
                // correction is applied.
                orientation = context.getResources().getConfiguration().orientation;
            } catch (Exception e) {
            }
            boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            int rotate = rotation;
            try {
                // The offset depends on the rotation band; with a smoothed azimuth of 105, a
                // rotation of 90 gives (105+270)%360=15, 200 gives 285 and 300 gives 195, while
                // rotations up to 45 or from 315 leave it unchanged.
                if(isLandscape) {
                    if (rotate > 45 && rotate <= 135) {
                        azimuth = (azimuth + 270) % 360;
                    } else if (rotate > 135 && rotate <= 225) {
                        azimuth = (azimuth + 180) % 360;
                    } else if (rotate > 225 && rotate < 315) {
                        azimuth = (azimuth + 90) % 360;
                    }
                }
                // Callbacks run on a copy, so a listener that adds or removes listeners during its
                // callback doesn't change the list being iterated.
                List<OrientationCallback> listenerList = new ArrayList<OrientationCallback>();
                listenerList.addAll(listeners);
                for (OrientationCallback listener : listenerList) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onOrientation(azimuth, pitch, roll);
                }
            } catch (OutOfMemoryError e) {
            } catch (ArrayIndexOutOfBoundsException e){
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative values, such as ORIENTATION_UNKNOWN when the device lies flat, are ignored so
        // the last known rotation is kept.
        if(orientation >= 0) {
            rotation = orientation;
        }
    }
}
