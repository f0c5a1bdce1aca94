/*
 * Shows router entries held as string maps with the keys brand, model, username and password, one
 * card per map. filterList swaps in a new list and redraws every row.
 */
package com.example.wifiscanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowAllRouterAdapter extends RecyclerView.Adapter<ShowAllRouterAdapter.ViewHolder> {
    ArrayList<HashMap<String, String>> arrayList;

    /**
     * The list is kept exactly as passed, and getItemCount reads its size, so it must not be null.
     */
    public ShowAllRouterAdapter(ArrayList<HashMap<String, String>> arrayList){
        this.arrayList=arrayList;
    }
    @NonNull
    @Override
    public ShowAllRouterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi,parent,false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowAllRouterAdapter.ViewHolder holder, final int position) {

        // A map that lacks one of these keys returns null from get, and setText(null) leaves that
        // field empty.
        holder.brand_tv.setText(arrayList.get(position).get("brand"));
        holder.model_tv.setText(arrayList.get(position).get("model"));

        holder.username_tv.setText(arrayList.get(position).get("username"));
        holder.password_tv.setText(arrayList.get(position).get("password"));

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  brand_tv,model_tv,username_tv,password_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            brand_tv=itemView.findViewById(R.id.brand_tv);
            model_tv=itemView.findViewById(R.id.model_tv);
            username_tv=itemView.findViewById(R.id.username_tv);
            password_tv=itemView.findViewById(R.id.password_tv);

        }
    }


    /**
     * Keeps the given list by reference instead of copying it. notifyDataSetChanged rebinds every
     * visible row because no per-item change is known.
     */
    public   void filterList(ArrayList<HashMap<String, String>> filteredList){
        this.arrayList=filteredList;
        notifyDataSetChanged();
    }
}
