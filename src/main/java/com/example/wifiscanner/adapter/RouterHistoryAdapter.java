/*
 * Lists saved router scan snapshots, each row showing the router name, the live device count, and
 * the date plus time. Clicking a row asks the Room database for the devices recorded with that
 * snapshot's time, date and live count. It then starts ShowDeviceSubHistory with the result as a
 * Serializable extra. The database is opened once per adapter with main-thread queries allowed, so
 * that lookup runs synchronously on the UI thread.
 */
package com.example.wifiscanner.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.ShowDeviceSubHistory;
import com.example.wifiscanner.db.MyDb;
import com.example.wifiscanner.model.HistoryDevices;
import com.example.wifiscanner.model.RouterHistory;

import java.io.Serializable;
import java.util.List;

public class RouterHistoryAdapter extends RecyclerView.Adapter<RouterHistoryAdapter.ViewHolder> {
    Context context;
    List<RouterHistory> list;
    private static final String TAG = "RouterHistoryAdapter";
    MyDb myDb;
    /**
     * Holds the result of the most recent card click and stays null until a card has been clicked.
     */
    List<HistoryDevices> routerHistoryList;

    public RouterHistoryAdapter(Context context, List<RouterHistory> list) {
        this.context = context;
        this.list = list;
        // Opens the database named DeviceHistory, and allowMainThreadQueries lets the click
        // handler query Room without a background thread.
        myDb = Room.databaseBuilder(context, MyDb.class, "DeviceHistory")
                .allowMainThreadQueries().build();
    }

    @NonNull
    @Override
    public RouterHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouterHistoryAdapter.ViewHolder holder, final int position) {
        holder.nameTv.setText(list.get(position).getRouterName());
        // Concatenating with an empty string turns the count into text; if the count is an int,
        // passing it directly to setText(int) would treat it as a resource id.
        holder.online_device.setText("" + list.get(position).getLiveDevices());
        holder.date_time.setText(list.get(position).getDate() + "  " + list.get(position).getTime());

        System.out.println("DEVICE INFO  :  " + list.get(position).getLiveDevices());

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three snapshot fields are passed as the lookup key, and the query blocks the
                // click on the UI thread until Room returns.
                routerHistoryList = myDb.dao().getSubDevice(list.get(position).getTime(),
                        list.get(position).getDate(), list.get(position).getLiveDevices());

                Intent intent = new Intent(context, ShowDeviceSubHistory.class);
                // The cast selects the Serializable overload of putExtra and throws
                // ClassCastException if the returned list instance is not Serializable.
                intent.putExtra("LIST", (Serializable) routerHistoryList);
                context.startActivity(intent);

            }
        });

    }

    private void readData() {
        Log.d(TAG, "readData: " + routerHistoryList.size());
        for (int i = 0; i < routerHistoryList.size(); i++) {
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date_time, online_device, nameTv;
        CardView card_main;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date_time = itemView.findViewById(R.id.date_time);
            online_device = itemView.findViewById(R.id.online_device);
            nameTv = itemView.findViewById(R.id.nameTv);
            card_main = itemView.findViewById(R.id.card_main);
        }
    }
}
