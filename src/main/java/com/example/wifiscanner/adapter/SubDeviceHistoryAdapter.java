/*
 * Shows the devices of one history snapshot, each row giving the router name and the date plus
 * time. A row is displayed only while its position does not exceed its own dev_size. Otherwise the
 * entry is scheduled for removal and the whole list is redrawn, which lowers getItemCount.
 * filterList replaces the backing list and redraws it in the same way.
 */
package com.example.wifiscanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.ShowDeviceSubHistory;
import com.example.wifiscanner.model.HistoryDevices;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceHistoryAdapter extends RecyclerView.Adapter<SubDeviceHistoryAdapter.ViewHolder> {
    Context context;
    List<HistoryDevices> list;
    private static final String TAG = "RouterHistoryAdapter";

    /**
     * Takes the hosting ShowDeviceSubHistory activity but stores it only as a Context.
     */
    public SubDeviceHistoryAdapter(ShowDeviceSubHistory context, List<HistoryDevices> list) {
        this.context = context;
        this.list = list;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, date_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            date_time = itemView.findViewById(R.id.date_time);
        }
    }

    @NonNull
    @Override
    public SubDeviceHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdevice_history, parent, false);
        return new ViewHolder(view);
    }

    private void removeInValidData(List<HistoryDevices> list) {

        for (int i = 0; i < list.size(); i++) {
            list.remove(i);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull SubDeviceHistoryAdapter.ViewHolder holder, final int position) {

        System.out.println("Adapter :::::   : " + list.get(position).getDev_size());

        // For example, at position 3 with dev_size 5 the row is filled in, while at position 6
        // with dev_size 5 it takes the else branch.
        if (position <= list.get(position).getDev_size()) {
            System.out.println("posss  : " + position + "  , Time :  " + list.get(position).getTime());
            holder.nameTv.setText(list.get(position).getRouterName());
            holder.date_time.setText(list.get(position).getDate() + "  " + list.get(position).getTime());
        } else {

            // Entries past the recorded device count are dropped and the list refreshed
            System.out.println("posss1  : " + position);
            final HistoryDevices invalid = list.get(position);

            // The removal and refresh are posted together because RecyclerView forbids changing
            // the data while it is binding a view; the entry is removed by identity, as earlier
            // removals may have shifted its position.
            holder.nameTv.post(new Runnable() {
                @Override
                public void run() {
                    list.remove(invalid);
                    notifyDataSetChanged();
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so after a posted removal runs and notifies, the adapter
        // reports one fewer row.
        return list.size();
    }



    /**
     * Replaces the list reference without copying it, so later bind-time removals change the list
     * the caller passed in.
     */
    public void filterList(ArrayList<HistoryDevices> list){
        this.list=list;
        notifyDataSetChanged();
    }

}
