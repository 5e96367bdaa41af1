/*
 * Turns device sensor readings into a compass heading in degrees and passes it to an
 * OrientationCallback, but only when the heading has moved far enough. The constructor picks the
 * source: accelerometer plus magnetometer when both exist, otherwise the older orientation sensor.
 * start registers for that source, each reading goes through onSensorChanged, and stop
 * unregisters. setListener can be called before or after start.
 */
package com.pritatec.common.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {

    private static String TAG = "MyOrientationListener";

    private SensorManager sensorManager;
    private Context context;
    private Sensor orientationSensor;
    private Sensor accelerometer;
    private Sensor magnetometer;

    private OrientationCallback  listener;

    /**
     * Latest accelerometer and magnetometer readings; each event updates one of them, and both
     * feed the rotation matrix together.
     */
    private float gravity[] = new float[3];
    private float geomagnetic[] = new float[3];

    private float lastAngle;



    public OrientationListener(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Clearing both makes start register only the orientation sensor; if that sensor is also
        // absent, start registers nothing.
        if(accelerometer == null || magnetometer == null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            accelerometer = null;
            magnetometer = null;
        }
    }

    private float computeAzimuth() {
        float values[] = new float[3];
        float R[] = new float[9];

        // Uses whichever readings arrived last from each of the two sensors.
        SensorManager.getRotationMatrix(R, null, gravity ,geomagnetic);

        SensorManager.getOrientation(R, values);
        // values[0] is the azimuth in radians, from -π to π, so the result in degrees runs from
        // -180 to 180.
        return  (float) Math.toDegrees(values[0]);
    }

    public void start() {
        if(sensorManager == null) {
            return;
        }

        if(orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        } else if(accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void setListener(OrientationCallback l) {
        listener = l;
    }

    public void stop() {
        if(sensorManager != null){
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = 0;
        if(event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            x = event.values[SensorManager.DATA_X];
        } else {
            if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity = event.values;
            } else {
                geomagnetic = event.values;
            }
            x = computeAzimuth();
            // Shifts the heading into 0..360 so both sources report the same range; for example,
            // -90 becomes 270.
            if(x < 0) {
                x += 360;
            }
        }
        // Fires only when the heading moved more than 15 degrees, and the 345 bound treats a wrap
        // past north as small: from 355 to 5 the raw gap is 350, so no callback. lastAngle starts
        // at 0 and changes only when a listener is set.
        if(listener != null && Math.abs(lastAngle - x) > 15 && Math.abs(lastAngle-x) < 345) {
            listener.onOrientationChanged(x);
            lastAngle = x;
        }
    }

}
