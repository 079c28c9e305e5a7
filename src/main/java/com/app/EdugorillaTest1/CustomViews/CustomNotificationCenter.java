/*
 * A screen that shows the notification-center layout and closes itself when its close icon is
 * tapped.
 */
package com.app.EdugorillaTest1.CustomViews;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.EdugorillaTest1.R;

public class CustomNotificationCenter extends AppCompatActivity {
    ImageView close_notif_center;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notification_center);
        close_notif_center = (ImageView) findViewById(R.id.close_noti_center);

        // The isFinishing check skips the call to finish() when the activity is already closing,
        // such as after a second quick tap.
        close_notif_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFinishing()){
                    finish();
                }
            }
        });
    }
}
