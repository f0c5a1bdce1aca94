/*
 * Copies each string extra named in EXTRAS into the text view at the same index in VIEWS, then
 * wires the back arrow to finish.
 */
package com.example.wifiscanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wifiscanner.R;

/**
 * Shows one device and the connection it was found on, from the extras that the device list puts.
 */
public class ShowDetailOfNetwork extends AppCompatActivity {
    /**
     * Runs parallel to VIEWS, index for index. A name added to one needs its view added to the
     * other at the same place.
     */
    private static final String[] EXTRAS = {"hostname", "ip", "mac", "time", "c_name", "c_ip", "c_speed", "c_mac", "c_freq", "c_dns1"};
    private static final int[] VIEWS = {R.id.hostname_tv, R.id.ip_tv, R.id.mac_tv, R.id.time_tv, R.id.c_name_tv, R.id.c_ip_tv, R.id.c_speed_tv, R.id.c_mac_tv, R.id.c_freq_tv, R.id.c_dns1_tv};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail_of_network);
        for (int i = 0; i < EXTRAS.length; i++) {
            TextView textView = findViewById(VIEWS[i]);
            // An extra the sender did not put comes back as null, which a TextView shows as empty
            // text.
            textView.setText(getIntent().getStringExtra(EXTRAS[i]));
        }
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
