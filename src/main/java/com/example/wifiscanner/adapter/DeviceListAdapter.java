/*
 * Binds a list of discovered devices to cards, marks the row whose IP matches the phone's own
 * address, and lets the user tag each device as known or strange. The tag is stored in default
 * SharedPreferences under the device IP. Each bind reads it back to choose which button gets the
 * highlighted background, and the button listeners overwrite it. Tapping a card opens
 * ShowDetailOfNetwork, passing the row's host, IP and time plus the connection values handed to
 * the constructor.
 */
package com.example.wifiscanner.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.ShowDetailOfNetwork;
import com.example.wifiscanner.model.DeviceDetailParcebale;
import com.example.wifiscanner.model.WifiDetails;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    List<DeviceDetailParcebale> detailsList;
    Context context;
    String c_name, c_ip, c_speed, c_mac, c_frequency, c_dns1;
    SharedPreferences prefs;
    /**
     * A single editor is created up front and shared by every button listener, and each write
     * through it is committed synchronously.
     */
    SharedPreferences.Editor editor;
    String buttonEffectKey = "button_effect";

    public DeviceListAdapter(Context context, List<DeviceDetailParcebale> detailsList, String c_name, String c_ip, String c_speed, String c_mac, String c_frequency, String c_dns1) {
        this.detailsList = detailsList;
        this.context = context;
        this.c_name = c_name;
        this.c_ip = c_ip;
        this.c_speed = c_speed;
        this.c_mac = c_mac;
        this.c_frequency = c_frequency;
        this.c_dns1 = c_dns1;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    @NonNull
    @Override
    public DeviceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListAdapter.ViewHolder holder, final int position) {
        System.out.println("NAMEEEE HOST   :  "+detailsList.get(position).getHost_name());

        if (new WifiDetails(context).curentPhoneipAddress.equals(detailsList.get(position).getIp())) {
            holder.nameTv.setText("(My Device)" + detailsList.get(position).getHost_name());
            holder.ipTv.setText(detailsList.get(position).getIp());
        } else {
            holder.nameTv.setText(detailsList.get(position).getHost_name());
            holder.ipTv.setText(detailsList.get(position).getIp());

        }

        // A device that was never tagged has no entry, so the empty default falls through to the
        // last branch and both buttons stay plain.
        String state = prefs.getString(detailsList.get(position).getIp(), "");
        // Both buttons are restyled, so a recycled holder keeps no highlight from its last row.
        if (state.equals("strange")) {
            holder.strangeBtn.setBackgroundResource(R.drawable.gradient_btn_rec_change);
            holder.knownBtn.setBackgroundResource(R.drawable.gradient_btn_rec);
        } else if (state.equals("known")) {
            holder.knownBtn.setBackgroundResource(R.drawable.gradient_btn_rec_change);
            holder.strangeBtn.setBackgroundResource(R.drawable.gradient_btn_rec);
        } else {
            holder.strangeBtn.setBackgroundResource(R.drawable.gradient_btn_rec);
            holder.knownBtn.setBackgroundResource(R.drawable.gradient_btn_rec);
        }

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MAC is read from WifiDetails at click time rather than from the row, and
                // clickOnCard sends this same value as both the mac and c_mac extras.
                String mac=new WifiDetails(context).c_mac;
                clickOnCard(detailsList.get(position).getHost_name(), detailsList.get(position).getIp(), mac, detailsList.get(position).getTime());
            }
        });

        holder.strangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.strangeBtn.setBackgroundResource(R.drawable.gradient_btn_rec_change);
                holder.knownBtn.setBackgroundResource(R.drawable.gradient_btn_rec);
                // Tags are keyed by IP, so a later press on either button replaces the earlier
                // value for that address, and commit finishes the write before the listener
                // returns.
                editor.putString(detailsList.get(position).getIp(), "strange");
                editor.commit();
            }
        });

        holder.knownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the strange handler: it highlights this button, resets the other and
                // stores "known" under the row's IP.
                holder.knownBtn.setBackgroundResource(R.drawable.gradient_btn_rec_change);
                holder.strangeBtn.setBackgroundResource(R.drawable.gradient_btn_rec);
                editor.putString(detailsList.get(position).getIp(), "known");
                editor.commit();
            }
        });

    }

    private void clickOnCard(String host_name, String ip, String mac, float time) {

        System.out.println("time : " + time + "   ,  dns : " + c_dns1);
        Intent intent = new Intent(context, ShowDetailOfNetwork.class);
        intent.putExtra("hostname", host_name);
        intent.putExtra("ip", ip);
        intent.putExtra("mac", mac);
        // The float time is sent as its String form, so 12.5f becomes "12.5" and the receiving
        // screen must read it with getStringExtra.
        intent.putExtra("time", String.valueOf(time));
        intent.putExtra("c_name", c_name);
        intent.putExtra("c_ip", c_ip);
        intent.putExtra("c_speed", c_speed);
        intent.putExtra("c_mac", mac);
        intent.putExtra("c_freq", c_frequency);
        intent.putExtra("c_dns1", c_dns1);
        // Started directly from the stored Context, so an Activity context works without adding
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    /**
     * Looks up the row's views once per inflated item, so each bind only sets text, backgrounds
     * and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv, ipTv, macTv;
        CardView card_main;
        TextView strangeBtn, knownBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            ipTv = itemView.findViewById(R.id.ipTv);
            macTv = itemView.findViewById(R.id.macTv);
            card_main = itemView.findViewById(R.id.card_main);
            strangeBtn = itemView.findViewById(R.id.strangeBtn);
            knownBtn = itemView.findViewById(R.id.knownBtn);

        }
    }


}
