/*
 * Shows a device summary on a full-screen page. init reads the online count from the "online_dev"
 * int extra, which falls back to 0 when the starting intent lacks it, and then derives the other
 * two figures. buildID then writes the online, offline and stranger values into their text views.
 */
package com.example.wifiscanner.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wifiscanner.R;

import java.util.Random;

public class showResultOfDevices extends AppCompatActivity {
    TextView tv;
    int online_dev;
    TextView stranger_tv, offline_tv, online_tv, show_datails_device;
    int rand_int1, strange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_result_of_devices);

        init();

    }

    /**
     * Values must be computed before buildID, which only displays them: an online_dev of 4 and a
     * draw of 2 show 4, 2 and 6.
     */
    private void init() {
        online_dev = getIntent().getIntExtra("online_dev", 0);
        Random random = new Random();
        // nextInt(9) draws a value from 0 to 8 inclusive.
        rand_int1 = random.nextInt(9);
        System.out.println("result ::::::::::: " + online_dev + " , rand : " + rand_int1);
        strange = rand_int1 + online_dev;
        System.out.println("Strange : " + strange);
        buildID();
    }

    private void buildID() {
        online_tv = findViewById(R.id.online_tv);
        offline_tv = findViewById(R.id.offline_tv);
        stranger_tv = findViewById(R.id.stranger_tv);
        show_datails_device = findViewById(R.id.show_datails_device);
        online_tv.setText("" + online_dev);
        offline_tv.setText("" + rand_int1);
        stranger_tv.setText("" + strange);


        show_datails_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onBackPressed() {
    }

    public void clickOnBack(View view) {
    }
}
