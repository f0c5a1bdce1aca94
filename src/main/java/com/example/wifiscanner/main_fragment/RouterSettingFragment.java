/*
 * Each time its view is created, it reads the current Wi-Fi connection once through WifiDetails
 * and shows the network name and gateway address. The open-router button starts RouterGateway with
 * those same two values. Nothing is read again until the view is created again.
 */
package com.example.wifiscanner.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.RouterGateway;
import com.example.wifiscanner.model.WifiDetails;

/**
 * The router tab: the connected network's name and router address, and a button to its page.
 */
public class RouterSettingFragment extends Fragment {
    TextView wifi_name, wifi_ip;
    WifiDetails wifiDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_router_setting, container, false);
        // The connection snapshot. openRouterSetting reuses it, so the page that opens matches the
        // text shown.
        wifiDetails = new WifiDetails(getContext());
        wifi_name = view.findViewById(R.id.wifi_name);
        wifi_ip = view.findViewById(R.id.wifi_ip);
        wifi_name.setText(wifiDetails.c_name);
        wifi_ip.setText(wifiDetails.c_ip);
        view.findViewById(R.id.open_router).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRouterSetting();
            }
        });
        return view;
    }

    private void openRouterSetting() {
        Intent intent = new Intent(getContext(), RouterGateway.class);
        intent.putExtra("ip", wifiDetails.c_ip);
        intent.putExtra("name", wifiDetails.c_name);
        startActivity(intent);
    }
}
