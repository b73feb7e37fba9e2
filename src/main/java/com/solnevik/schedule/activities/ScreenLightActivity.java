/*
 * Shows the proximity sensor's latest reading in a text view, and holds a proximity wake lock that
 * switches the screen off while the reading is zero. onCreate gets the sensor and power services
 * and builds the lock. onResume registers this activity for proximity readings, and
 * onSensorChanged takes or drops the lock for each reading. onPause unregisters and drops any held
 * lock, so readings and the lock only live between resume and pause.
 */
package com.solnevik.schedule.activities;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnevik.schedule.R;

public class ScreenLightActivity extends AppCompatActivity implements SensorEventListener {

    public static final String TAG = "SensorTest";

    private SensorManager sensorManager;
    private TextView sensorValueView;

    private PowerManager powerManager=null;
    private PowerManager.WakeLock wakeLock=null;

    /**
     * Builds an explicit intent for this activity and starts it from the given context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ScreenLightActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine);
        /** 获取传感器管理者 */
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorValueView = findViewById(R.id.name_tv);

        /** 获取电源管理者 */
        powerManager=(PowerManager) getSystemService(Context.POWER_SERVICE);
        /** 靠近时熄屏的唤醒锁 */
        wakeLock=this.powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,"ss:hahahasss");

    }

    @Override
    public void onPause() {
        /** 当活动不用时取消监听 */
        sensorManager.unregisterListener(this);
        // Checked first because releasing a wake lock that is not held throws.
        if(this.wakeLock.isHeld()){
            this.wakeLock.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        /** 获取传感器对象 */
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        /** 注册监听器。参数1：监听对象，参数2：传感器对象，参数3：模式 */
        sensorManager.registerListener(this, sensor,SensorManager.SENSOR_DELAY_FASTEST);
        // Pairs with the unregister in onPause, so readings only arrive while the activity is in
        // the foreground.
        super.onResume();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] value = event.values;
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            sensorValueView.setText(value[0] + "");
            Log.e("sssssssssss",sensorValueView.getText().toString());
            // Only a reading of exactly 0.0 counts as near. For example, 0.0 takes the lock, while
            // 5.0 or any other value drops it.
            if(value[0]==0.0){
                System.out.println("hands up");
                if(! this.wakeLock.isHeld()){
                    // 1000*60*10 = 600000 ms, so the lock drops by itself after ten minutes even
                    // if no far reading arrives.
                    this.wakeLock.acquire(1000*60*10L /*10 minutes*/);
                }
            }else{
                System.out.println("hands moved");
                if(this.wakeLock.isHeld()){
                    // With reference counting off, this single release frees the lock however many
                    // times it was acquired.
                    this.wakeLock.setReferenceCounted(false);
                    this.wakeLock.release();
                }
            }
        }
    }

}
