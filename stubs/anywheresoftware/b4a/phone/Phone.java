// Stand-in for B4A's Phone library: only the members that this project calls.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static class PhoneOrientation {
        private SensorEventListener listener;

        /** Raises eventName_OrientationChanged (azimuth, pitch, roll) on each reading. */
        @SuppressWarnings("deprecation")
        public void StartListening(BA ba, String eventName) {
            SensorManager manager = (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
            listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    ba.raiseEvent2(PhoneOrientation.this, false, eventName + "_orientationchanged", false,
                            event.values[0], event.values[1], event.values[2]);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            manager.registerListener(listener, manager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        }

        public void StopListening(BA ba) {
            ((SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
        }
    }
}
