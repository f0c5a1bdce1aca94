/*
 * Shows the saved router history as a list and puts the same drawer and top icons on the screen as
 * the other main pages. onCreateView first opens the Room database "DeviceHistory" and reads every
 * row through the DAO's getDevice. Only then does it build the list, so the adapter gets the
 * loaded rows. The database lives with the view: each onCreateView opens a new instance, and
 * onDestroyView closes it. The list is read once per view, so rows saved while the screen is open
 * do not appear until the view is made again.
 */
package com.example.wifiscanner.main_fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.RouterGateway;
import com.example.wifiscanner.activity.SettingActivity;
import com.example.wifiscanner.activity.ShowAllRouters;
import com.example.wifiscanner.adapter.RouterHistoryAdapter;
import com.example.wifiscanner.db.MyDb;
import com.example.wifiscanner.model.RouterHistory;
import com.example.wifiscanner.model.WifiDetails;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

public class HistoryFragment extends Fragment {
    ImageView nav_icon, wifi_iconOn, history_icon;
    /**
     * Opened in buildDb and closed in onDestroyView, one instance per view.
     */
    MyDb myDb;
    /**
     * Filled by readData before buildView hands it to the adapter.
     */
    List<RouterHistory> routerHistoryList;
    RecyclerView recycler;
    String TAG = "HistoryFragment";
    RouterHistoryAdapter routerHistoryAdapter;
    WifiDetails wifiDetails;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history, container, false);


        // Must run before buildView, because the adapter is built from routerHistoryList, which
        // readData fills.
        buildDb();

        buildView(view);
        return view;
    }


    private void buildDb() {
        myDb = Room.databaseBuilder(getContext(),
                MyDb.class, "DeviceHistory").allowMainThreadQueries().build();
        readData();
    }

    private void buildView(View view) {
        recycler = view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Together these draw the list in reverse order from the top, so the last row read is
        // shown first.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recycler.setLayoutManager(layoutManager);
        routerHistoryAdapter = new RouterHistoryAdapter(getContext(), routerHistoryList);
        recycler.setAdapter(routerHistoryAdapter);
        // Redraws the list after the adapter is attached.
        routerHistoryAdapter.notifyDataSetChanged();

        navigationView = view.findViewById(R.id.navigationView);


        drawerLayout = view.findViewById(R.id.drawer);
        // Attached right away, so items work when the drawer is opened by swipe too.
        navigationClick();

        nav_icon = view.findViewById(R.id.nav_icon);
        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }

        });

        wifi_iconOn = view.findViewById(R.id.wifi_iconOn);
        wifi_iconOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                } catch (ActivityNotFoundException e) {
                }
            }
        });


        history_icon = view.findViewById(R.id.history_icon);
        history_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });

    }


    /**
     * Reads the wifi details afresh, so a network joined since the screen was made is shown.
     */
    private void openRouterSetting() {
        wifiDetails = new WifiDetails(getContext());
        Intent intent = new Intent(getContext(), RouterGateway.class);
        intent.putExtra("ip", wifiDetails.c_ip);
        intent.putExtra("name", wifiDetails.c_name);
        startActivity(intent);
    }


    /**
     * Sets the drawer menu listener. It matches the other main pages: close the drawer, then start
     * the chosen screen. Unknown ids only close the drawer.
     */
    private void navigationClick() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawerLayout.closeDrawer(Gravity.START);
                switch (item.getItemId()) {

                    case R.id.share:
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        // Sends a plain-text share, and the system picks the app that receives it.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=pub.devrel.easypermissions");
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);
                        break;

                    case R.id.rate:

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        // A store app opens this market: link. If none is installed, the catch
                        // below drops the tap.
                        goToMarket.setData(Uri.parse("market://details?id=pub.devrel.easypermissions"));
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;

                    case R.id.router_paswordBrand:
                        startActivity(new Intent(getContext(), ShowAllRouters.class));
                        break;

                    case R.id.router_setting:
                        openRouterSetting();
                        break;

                    case R.id.setting:
                        startActivity(new Intent(getContext(), SettingActivity.class));
                        break;

                    case R.id.wifi_list:
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        break;

                }
                // true marks the tapped item as selected in the drawer.
                return true;
            }

        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance buildDb opened for this view. The next onCreateView opens a new one.
        myDb.close();
    }

    private void readData() {
        // Runs the DAO query at once and keeps the result, which the adapter then shows.
        routerHistoryList = myDb.dao().getDevice();
        Log.d(TAG, "readData: " + routerHistoryList.size());
    }


}
