/*
 * Judges from linear acceleration readings whether the car moved in the last ten seconds, and
 * posts every accuracy change of the sensor to the app bus. start looks up the sensor and
 * registers this listener, onSensorChanged stamps the time of each strong enough reading, isMoving
 * compares that stamp with the clock, and stop unregisters and clears the reliable flag. The
 * volatile fields are the state shared between the callbacks and isMoving.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAccuracySensor;

/**
 * Motion monitor on the linear acceleration sensor: tells whether the car moved lately and reports
 * the sensor's accuracy changes on the bus. Without the sensor the car counts as moving.
 */
public final class Monitor implements SensorEventListener {

    /**
     * Compared with the length of the reading's vector in m/s²: (0.3, 0.3, 0.3) gives about 0.52
     * and counts as movement, while (0.2, 0.2, 0.2) gives about 0.35 and does not.
     */
    private static final float MOVING_ACCELERATION = 0.5f;
    private static final long MOVING_WINDOW_MILLIS = 10_000L;

    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Zero until the first strong reading, so right after start, with the sensor reliable,
     * isMoving answers false.
     */
    private volatile long lastMovementMillis = 0L;
    private volatile boolean reliable = false;

    public void start() {
        Context context = App.instance.getComponent().getContext();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (sensor != null) {
            reliable = true;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this);
        }
        sensor = null;
        reliable = false;
    }

    public boolean isMoving() {
        return !reliable || System.currentTimeMillis() - lastMovementMillis < MOVING_WINDOW_MILLIS;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) > MOVING_ACCELERATION) {
            lastMovementMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Low or unreliable accuracy clears the flag, which makes isMoving true until medium or
        // high accuracy is reported again.
        reliable = accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
        App.instance.getComponent().getHiveBus().post(new BusAccuracySensor(accuracy));
    }
}
