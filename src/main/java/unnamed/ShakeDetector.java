/*
 * Turns accelerometer readings into shake callbacks. onSensorChanged samples at most once per 400
 * ms, compares the sum of the three axes with the last sample, scales the change by elapsed time
 * and calls the listener when it beats shakeThreshold. The class does not register itself; the
 * public sensorManager and accelerometer fields let a caller do so.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector implements SensorEventListener {

    // Sensor
    public SensorManager sensorManager;
    public Sensor accelerometer;

    // Listener to call
    private ShakeListener listener;

    // Movement
    private float lastX;
    private float lastY;
    private float lastZ;

    // Timing
    private long lastUpdateTime = 0;

    // Sensitivity
    public int shakeThreshold = 650;

    // ===========================================================
    // Constructors
    // ===========================================================

    public ShakeDetector(final Context context, final ShakeListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.listener = listener;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            long currentTime = System.currentTimeMillis();

            // Events arriving within 400 ms of the last sample are dropped whole and do not update
            // the stored axes. The first event sees lastUpdateTime 0, so its huge interval gives a
            // tiny speed and it only sets the baseline.
            if ((currentTime - lastUpdateTime) > 400) {
                long diffTime = (currentTime - lastUpdateTime);
                // Only the axis sum is compared, so opposite changes on two axes cancel. Example:
                // the sum changes by 40 over 500 ms, giving 40 / 500 * 10000 = 800, above the
                // default 650, so onShake fires.
                float speed = Math.abs(x + y + z - this.lastX - this.lastY - this.lastZ) / diffTime * 10000;

                if (speed > this.shakeThreshold) {
                    this.listener.onShake();
                }
                this.lastUpdateTime = currentTime; this.lastX = x; this.lastY = y; this.lastZ = z;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) { }

    public interface ShakeListener { void onShake(); }
}
