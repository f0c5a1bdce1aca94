/*
 * Reads the device list from the intent and shows it in a vertical RecyclerView through
 * SubDeviceHistoryAdapter. HistoryTest finds that the adapter may show fewer rows than the list
 * holds. The back arrow finishes.
 */
package com.example.wifiscanner.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.R;
import com.example.wifiscanner.adapter.SubDeviceHistoryAdapter;
import com.example.wifiscanner.model.HistoryDevices;

import java.util.List;

/**
 * Lists the devices stored for one scan, handed over as the Serializable extra "LIST".
 */
public class ShowDeviceSubHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_device_sub_history);
        // The cast is unchecked because the extra comes back as a plain Serializable. The sender
        // must put a List of HistoryDevices, and an absent extra reaches the adapter as null.
        @SuppressWarnings("unchecked")
        List<HistoryDevices> list = (List<HistoryDevices>) getIntent().getSerializableExtra("LIST");
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new SubDeviceHistoryAdapter(this, list));
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
