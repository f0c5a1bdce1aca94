/*
 * Builds the main screen. It shows the current wifi name, ip and mac, and the number and list of
 * devices taken from PassListToFragment. The drawer and top icons work as on the other pages. The
 * refresh icon writes 1 under "scan" in the MyPrefs preferences and asks the host, through
 * CallBackMain, to scan again. The callback comes from the constructor, or from the host activity
 * when the fragment is recreated. The device list must be fetched before initView, because
 * initView counts it and gives it to the adapter.
 */
package com.example.wifiscanner.main_fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.InterfaceCall.CallBackMain;
import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.RouterGateway;
import com.example.wifiscanner.activity.SelectLanguage;
import com.example.wifiscanner.activity.SettingActivity;
import com.example.wifiscanner.activity.ShowAllRouters;
import com.example.wifiscanner.activity.showResultOfDevices;
import com.example.wifiscanner.adapter.DeviceListAdapter;
import com.example.wifiscanner.db.MyDb;
import com.example.wifiscanner.model.DeviceDetailParcebale;
import com.example.wifiscanner.model.PassListToFragment;
import com.example.wifiscanner.model.WifiDetails;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeFragment extends Fragment {
    TextView wifi_name, wifi_ip, tv, wifi_mac, wifi_devices, show_datails_device, online_tv, offline_tv, stranger_tv;
    /**
     * countScanPage holds the "scan" value from MyPrefs. It is 10 when nothing is stored and 1
     * after a refresh tap.
     */
    int online_dev = 0, strange = 0, rand_int1,countScanPage;

    /**
     * Taken from PassListToFragment each time the view is made, and shared with the adapter.
     */
    ArrayList<DeviceDetailParcebale> deviceDetailsList;
    DeviceListAdapter deviceListAdapter;
    RecyclerView rvContacts;
    WifiDetails wifiDetails;
    ConstraintLayout full_constrain, parentConstraint;
    ImageView refresh_icon, nav_icon, wifi_iconOn, history_icon, allRouter_icon, back_arrow_result;
    /**
     * Set by the constructor, or in onCreateView from the host activity. The refresh icon calls
     * it.
     */
    CallBackMain callBackMain;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    Handler handler;
    Runnable r;
    String deviceCountKey;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Intent it;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds the "scan" count.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    SharedPreferences.Editor editorScan;

    MyDb myDb;






    /**
     * Keeps the given callback, so onCreateView does not look it up on the activity.
     */
    public HomeFragment(CallBackMain callBackMain) {
        this.callBackMain = callBackMain;
    }

    /**
     * Used when the system recreates the fragment; the callback is then the host activity, taken
     * in onCreateView.
     */
    public HomeFragment() {
    }




    /**
     * Formats the current moment as two-digit day, two-digit month and four-digit year, joined by
     * dashes, using the default locale and time zone.
     */
    public static String currentDate() {
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
        return date_format.format(new Date());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Cast to the interface. If the host activity does not implement CallBackMain, this throws
        // ClassCastException.
        if (callBackMain == null) {
            callBackMain = (CallBackMain) getActivity();
        }
        // Must be set before initView, which reads its size and hands it to the adapter.
        deviceDetailsList = PassListToFragment.getListToFragment();


        Log.d("TAGCOUNTSCANPAGE>>>>", "onCreateView: IF "+countScanPage+"  "+deviceDetailsList.size());


        initView(view);

        // Read after initView, but the refresh listener uses these fields only on a tap, and any
        // tap comes after onCreateView returns.
        sharedpreferences = getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editorScan = sharedpreferences.edit();


        // Gives 10 when "scan" was never written.
        countScanPage = sharedpreferences.getInt("scan",10);

        return view;
    }

    private void initView(View view) {


        handler = new Handler();


        it = new Intent(getContext(), showResultOfDevices.class);

        deviceCountKey = "mykey";
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        editor = prefs.edit();


        wifi_name = view.findViewById(R.id.wifi_name);
        wifi_ip = view.findViewById(R.id.wifi_ip);
        wifi_mac = view.findViewById(R.id.wifi_mac);
        wifi_devices = view.findViewById(R.id.wifi_devices);
        // Prefixing an empty string turns the count into text. Passing a bare int would pick the
        // setText overload that treats it as a string resource id.
        wifi_devices.setText("" + deviceDetailsList.size());

        full_constrain = view.findViewById(R.id.full_constrain);
        nav_icon = view.findViewById(R.id.nav_icon);


        // The listener is set before drawerLayout is found, which works because it reads the field
        // only when tapped.
        clickonNavIcon();

        drawerLayout = view.findViewById(R.id.drawer);
        navigationView = view.findViewById(R.id.navigationView);


        // The menu listener is attached right away, so items work even when the drawer is opened
        // by swipe.
        navigationClick();


        wifi_iconOn = view.findViewById(R.id.wifi_iconOn);

        clickOnWifiIcon();

        history_icon = view.findViewById(R.id.history_icon);
        history_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });

        refresh_icon = view.findViewById(R.id.refresh_icon);
        refresh_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getFragmentManager is null once the fragment is no longer tied to a manager, so
                // the scan is skipped then.
                if (getFragmentManager() != null) {
                    editorScan.putInt("scan",1);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the log below already reads 1.
                    editorScan.apply();
                    Log.d("TAGRRRRRR", "onClick: "+sharedpreferences.getInt("scan",111));
                    // Asks the host activity to run a new scan.
                    callBackMain.callOnScanMain();
                }
            }
        });


        // Reads the connection once per view. The header and the adapter both use these values.
        wifiDetails = new WifiDetails(getContext());


        rvContacts = view.findViewById(R.id.rvContacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContacts.setHasFixedSize(true);
        // The adapter gets the device list and the connection's name, ip, speed, mac, frequency
        // and first DNS values as they are now.
        deviceListAdapter = new DeviceListAdapter(getContext(), deviceDetailsList, wifiDetails.c_name, wifiDetails.c_ip, wifiDetails.c_speed, wifiDetails.c_mac, wifiDetails.c_freq, wifiDetails.c_dns1);
        rvContacts.setAdapter(deviceListAdapter);

        allRouter_icon = view.findViewById(R.id.allRouter_icon);
        allRouter_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all-routers icon opens the language selection screen.
                startActivity(new Intent(getContext(), SelectLanguage.class));
            }
        });


        wifi_name.setText(wifiDetails.c_name);
        wifi_ip.setText(wifiDetails.c_ip);
        System.out.println("WIFI MAC : " + wifiDetails.c_mac);
        wifi_mac.setText(wifiDetails.c_mac);


    }


    private void clickOnWifiIcon() {
        wifi_iconOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                } catch (ActivityNotFoundException e) {
                }

            }
        });

    }

    private void clickonNavIcon() {
        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer from the start edge, the same edge navigationClick closes.
                drawerLayout.openDrawer(Gravity.START);
            }

        });
    }

    private void navigationClick() {


        // Each item closes the drawer and then starts its screen. Ids matching no case only close
        // the drawer.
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
                        // The market: link needs a store app. Without one, the catch below drops
                        // the tap.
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
                        startActivity(new Intent(getActivity(), SettingActivity.class));

                        break;

                    case R.id.wifi_list:
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        break;


                }
                // true has the drawer show the tapped item as selected.
                return true;
            }


        });


    }


    /**
     * Starts RouterGateway with the ip and name as extras. It replaces the wifiDetails field, but
     * the header texts set in initView keep their old values.
     */
    private void openRouterSetting() {
        // Read afresh, so a network joined since the screen was made is shown.
        wifiDetails = new WifiDetails(getContext());
        Intent intent = new Intent(getContext(), RouterGateway.class);
        intent.putExtra("ip", wifiDetails.c_ip);
        intent.putExtra("name", wifiDetails.c_name);
        startActivity(intent);
    }


}
