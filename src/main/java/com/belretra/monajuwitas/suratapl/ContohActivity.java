/*
 * Shows a layout and, on Android 8.0 (API 26) and later, registers a high-importance notification
 * channel with lights, a red light colour and a vibration pattern, so that notifications posted
 * under the channel's id use those settings.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ContohActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contoh);



        // Notification channels exist only from API 26, so on older versions this block is skipped
        // and no channel is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel;

            // Notifications must be posted with this same id to land in the channel; registering
            // an id that already exists does not create a second channel.
            String id = "E-SIGN SPJ";

            CharSequence name = "Simplified Coding Notification";
            String description = "www.simplifiedcoding.net";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The first value is the delay before vibrating, and after that the values alternate
            // on and off durations in milliseconds: wait 100, vibrate 200, pause 300, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotifyManager.createNotificationChannel(mChannel);
        }
    }

}
