/*
 * Hosts a bottom-tab screen that swaps fragments into R.id.layout and runs a local-subnet device
 * scan whose results it stores and summarizes. onCreate sets up a full-screen window and the tab
 * views, then starts getWifiData. SubnetDevices reports each device to onDeviceFound, which
 * appends it to deviceDetailsList, and then calls onFinished. onFinished writes one RouterHistory
 * row plus one HistoryDevices row per entry of devicesFound through the Room DAO, saves the count
 * in SharedPreferences and posts a runnable that fills the summary panel. HomeFragment receives
 * callOnScanMain as its callback, so a rescan started there reruns the whole getWifiData path.
 */
package com.example.wifiscanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.Room;

import com.example.wifiscanner.InterfaceCall.CallBackMain;
import com.example.wifiscanner.R;
import com.example.wifiscanner.db.MyDb;
import com.example.wifiscanner.main_fragment.AllRouterPassword;
import com.example.wifiscanner.main_fragment.HistoryFragment;
import com.example.wifiscanner.main_fragment.HomeFragment;
import com.example.wifiscanner.main_fragment.RouterSettingFragment;
import com.example.wifiscanner.model.DeviceDetailParcebale;
import com.example.wifiscanner.model.HistoryDevices;
import com.example.wifiscanner.model.PassListToFragment;
import com.example.wifiscanner.model.RouterHistory;
import com.example.wifiscanner.model.WifiDetails;
import com.example.wifiscanner.pingOfdevices.Device;
import com.example.wifiscanner.pingOfdevices.SubnetDevices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class UpdateMainActivity extends AppCompatActivity implements CallBackMain {
    private final int REQUEST_LOCATION_PERMISSION = 1;
    Intent intent;
    /**
     * Holds one DeviceDetailParcebale per onDeviceFound call; getWifiData assigns a fresh empty
     * list at each call, so a new scan starts counting from zero.
     */
    ArrayList<DeviceDetailParcebale> deviceDetailsList;
    SharedPreferences prefs;
    /**
     * Key under which onFinished stores the latest device count in the default SharedPreferences;
     * each finished scan overwrites the previous value.
     */
    String deviceCountKey;
    SharedPreferences.Editor editor;
    TextView show_datails_device;
    TextView history_text_tab, router_pass_text_tab, router_text_tab, home_text_tab;
    /**
     * Room database handle, built on the first getWifiData call and reused by later rescans and by
     * both insert helpers.
     */
    MyDb myDb;
    ImageView home_img, history_img, router_pass_img, router_img;
    Dialog dialog;
    WifiDetails wifiDetails;
    /**
     * On API 11 and up this recreates the activity in place; on older platforms it finishes it and
     * starts a new instance from the same intent, which does not carry over the saved instance
     * state that recreate() passes on.
     */
    public static void restartActivity(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            act.recreate();
        } else {
            act.finish();
            act.startActivity(act.getIntent());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which the framework enforces by
        // throwing, so these steps cannot be reordered.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update_main);
        // defineView and getWifiData both look up views, so they only work after the layout has
        // been set on the line above.
        defineView();
        getWifiData();
        dialog = new Dialog(UpdateMainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    TextView tv;
    ImageView back_arrow_result;
    Handler handler;
    ConstraintLayout deviceDetailView;
    Runnable updateRunnable;
    ConstraintLayout main_const, full_constrain;
    /**
     * Runs a full subnet scan and shows the results, and is called again for every rescan, so each
     * call rebuilds the handler, preference editor and device list; the database handle is built
     * once.
     */
    public void getWifiData() {
        // A Handler built without a Looper argument binds to the calling thread's looper. When
        // this runs from onCreate that is the main thread, so the runnable posted from onFinished
        // updates views there, whatever thread SubnetDevices reports on.
        handler = new Handler();
        intent = new Intent(UpdateMainActivity.this, showResultOfDevices.class);
        full_constrain = findViewById(R.id.full_constrain);
        // Both containers are forced visible on every call because the finish runnable hides
        // full_constrain, so a rescan shows it again until the new results arrive.
        full_constrain.setVisibility(View.VISIBLE);
        main_const = findViewById(R.id.main_const);
        main_const.setVisibility(View.VISIBLE);
        back_arrow_result = findViewById(R.id.back_arrow_result);
        show_datails_device = findViewById(R.id.show_datails_device);
        deviceDetailView = findViewById(R.id.deviceDetailView);
        deviceCountKey = "mykey";
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // commit() on this editor in onFinished writes synchronously, so the stored count is
        // persisted before the summary runnable is posted.
        editor = prefs.edit();
        if (myDb == null) {
            // allowMainThreadQueries turns off Room's check that otherwise throws when a query
            // runs on the main thread, so the inserts in onFinished succeed whichever thread they
            // run on.
            myDb = Room.databaseBuilder(UpdateMainActivity.this, MyDb.class, "DeviceHistory").allowMainThreadQueries().build();
        }
        deviceDetailsList = new ArrayList<>();
        wifiDetails = new WifiDetails(UpdateMainActivity.this);
        SubnetDevices.fromLocalAddress().findDevices(new SubnetDevices.OnSubnetDeviceFound() {
            @Override
            public void onDeviceFound(Device device) {

                System.out.println("Time  : " + device.time);
                // Copies the ip, hostname, mac and time of each found device into a parcelable,
                // which later goes to PassListToFragment.createList.
                DeviceDetailParcebale deviceDetailsParcelable = new DeviceDetailParcebale(device.ip, device.hostname, device.mac, device.time);
                deviceDetailsList.add(deviceDetailsParcelable);
                // busy-wait for 500 ms after each found device
                long millis = System.currentTimeMillis();
                long millis2 = System.currentTimeMillis();
                while (millis2 - millis < 500) {
                    millis2 = System.currentTimeMillis();
                }
            }

            @Override
            public void onFinished(ArrayList<Device> devicesFound) {
                // The single summary row comes first; its device count is the size of the list
                // built in onDeviceFound, not devicesFound.size().
                addIntoDbFinished(wifiDetails.c_name, deviceDetailsList.size());
                editor.putInt(deviceCountKey, deviceDetailsList.size());
                editor.commit();
                // Every HistoryDevices row of one scan carries the same total: with 5 collected
                // devices, each row stores 5 as total_device.
                for (int i = 0; i < devicesFound.size(); i++) {
                    System.out.println("SUB DATA : " + devicesFound.get(i).hostname + "  , ip: " + devicesFound.get(i).ip);
                    addIntoDb(devicesFound.get(i).hostname, devicesFound.get(i).ip, deviceDetailsList.size());
                }

                updateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Hiding full_constrain reveals the summary; the next getWifiData call
                        // makes it visible again.
                        full_constrain.setVisibility(View.GONE);
                        PassListToFragment passListToFragment = new PassListToFragment();
                        passListToFragment.createList(deviceDetailsList);
                        Random random = new Random();
                        rand_int1 = random.nextInt(9);
                        System.out.println("result ::::::::::: " + online_dev + " , rand : " + rand_int1);
                        strange = rand_int1 + online_dev;
                        System.out.println("Strange : " + strange);
                        online_tv = findViewById(R.id.online_tv);
                        offline_tv = findViewById(R.id.offline_tv);
                        stranger_tv = findViewById(R.id.stranger_tv);
                        // The online figure shown is the size of the list gathered by
                        // onDeviceFound.
                        online_tv.setText("" + deviceDetailsList.size());
                        offline_tv.setText("" + rand_int1);
                        stranger_tv.setText("" + strange);
                        deviceDetailView.setVisibility(View.VISIBLE);
                    }
                };
                // The 100 ms delay only defers the view update to the handler's queue; the
                // database and preference writes above have already finished by then.
                handler.postDelayed(updateRunnable, 100);

                System.out.println("dissssssssssssssssssssssssssssss");
            }
        });
        // Hides the summary panel and shows a fresh HomeFragment whose callback is callOnScanMain,
        // so a scan started from it loops back into getWifiData.
        back_arrow_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceDetailView.setVisibility(View.INVISIBLE);
                // Replace swaps out whatever fragment is in R.id.layout, as the details button
                // below does.
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new HomeFragment(UpdateMainActivity.this::callOnScanMain)).commit();
            }
        });
        // Both listeners are set again on every getWifiData call; setOnClickListener replaces the
        // previous listener, so repeated scans do not stack handlers.
        show_datails_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceDetailView.setVisibility(View.INVISIBLE);
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new HomeFragment(UpdateMainActivity.this::callOnScanMain)).commit();
            }
        });

    }


    int online_dev;
    TextView stranger_tv, offline_tv, online_tv;
    int rand_int1, strange;

    /**
     * Formats today's date as dd-MM-yyyy (two-digit day, two-digit month, four-digit year) in the
     * default locale; both insert helpers store this text as the row's date.
     */
    public static String currentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(new Date());
    }

    /**
     * Caches the four tab icons and labels for onClickT and hides every label except home, which
     * marks home as the initially selected tab.
     */
    private void defineView() {
        home_img = findViewById(R.id.first_icon);
        router_img = findViewById(R.id.sec_icon);
        history_img = findViewById(R.id.fourth_icon);
        router_pass_img = findViewById(R.id.third_icon);
        home_text_tab = findViewById(R.id.home_text_tab);
        router_text_tab = findViewById(R.id.router_text_tab);
        history_text_tab = findViewById(R.id.history_text_tab);
        router_pass_text_tab = findViewById(R.id.router_pass_text_tab);
        router_text_tab.setVisibility(View.INVISIBLE);
        history_text_tab.setVisibility(View.INVISIBLE);
        router_pass_text_tab.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects a tab by the clicked view's id. Each case replaces the fragment in R.id.layout,
     * gives its own icon the selected drawable and the other three the unselected one, and leaves
     * only its own label visible. An id outside the four cases changes nothing.
     */
    public void onClickT(View view) {


        switch (view.getId()) {
            case R.id.home_lay:
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new HomeFragment(UpdateMainActivity.this::callOnScanMain )).commit();
                home_img.setImageResource(R.drawable.home_tab_icon);
                router_img.setImageResource(R.drawable.router_un_tab_icon);
                history_img.setImageResource(R.drawable.history_un_tab_icon);
                router_pass_img.setImageResource(R.drawable.router_pass_un);
                home_text_tab.setVisibility(View.VISIBLE);
                router_text_tab.setVisibility(View.INVISIBLE);
                history_text_tab.setVisibility(View.INVISIBLE);
                router_pass_text_tab.setVisibility(View.INVISIBLE);
                break;
            case R.id.router_lay:
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new RouterSettingFragment()).commit();
                home_img.setImageResource(R.drawable.home_un_tab_icon);
                router_img.setImageResource(R.drawable.router_tab_icon);
                history_img.setImageResource(R.drawable.history_un_tab_icon);
                router_pass_img.setImageResource(R.drawable.router_pass_un);
                home_text_tab.setVisibility(View.INVISIBLE);
                history_text_tab.setVisibility(View.INVISIBLE);
                router_pass_text_tab.setVisibility(View.INVISIBLE);
                router_text_tab.setVisibility(View.VISIBLE);
                break;

            // The refresh_lay case opens AllRouterPassword and highlights router_pass_img with the
            // router_pass_sel drawable.
            case R.id.refresh_lay:
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new AllRouterPassword()).commit();
                home_img.setImageResource(R.drawable.home_un_tab_icon);
                router_img.setImageResource(R.drawable.router_un_tab_icon);
                history_img.setImageResource(R.drawable.history_un_tab_icon);
                router_pass_img.setImageResource(R.drawable.router_pass_sel);
                router_text_tab.setVisibility(View.INVISIBLE);
                history_text_tab.setVisibility(View.INVISIBLE);
                home_text_tab.setVisibility(View.INVISIBLE);
                router_pass_text_tab.setVisibility(View.VISIBLE);
                break;

            case R.id.history_lay:
                getSupportFragmentManager().beginTransaction().replace(R.id.layout, new HistoryFragment()).commit();
                home_img.setImageResource(R.drawable.home_un_tab_icon);
                router_img.setImageResource(R.drawable.router_un_tab_icon);
                history_img.setImageResource(R.drawable.history_tab_icon);
                router_pass_img.setImageResource(R.drawable.router_pass_un);
                home_text_tab.setVisibility(View.INVISIBLE);
                router_text_tab.setVisibility(View.INVISIBLE);
                router_pass_text_tab.setVisibility(View.INVISIBLE);
                history_text_tab.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    private void showBackDialog() {
        final Dialog backDialog = new Dialog(UpdateMainActivity.this);
        backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back presses and outside touches leave it open; only Okay and Cancel
        // dismiss it.
        backDialog.setCancelable(false);
        backDialog.setContentView(R.layout.custom_back_dialog);
        TextView buttonOkay, buttonRate, buttonCancel;
        buttonOkay = backDialog.findViewById(R.id.buttonOkay);
        buttonRate = backDialog.findViewById(R.id.buttonRateUs);
        buttonCancel = backDialog.findViewById(R.id.buttonCancel);
        buttonOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                finishAffinity();
            }
        });
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this package's store page through the market: scheme. If no app handles
                // it, ActivityNotFoundException is swallowed and the dialog stays open.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();

            }
        });

        backDialog.show();
    }

    /**
     * Stores one per-scan summary row holding the name passed as ssid, the device count, the HH:mm
     * time and the dd-MM-yyyy date, followed by three fixed literal strings in the remaining
     * constructor slots.
     */
    private void addIntoDbFinished(String ssid, int devices) {


        // HH is a 24-hour clock, so 09:15 and 21:15 are stored apart.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

        RouterHistory deviceData = new RouterHistory(ssid, devices, time, currentDate(), "abc", "abcd", "efg");
        myDb.dao().insertDeviceData(deviceData);
    }

    /**
     * Stores one row per found device, with its hostname and ip, the scan's total count, and the
     * same time and date formats as addIntoDbFinished. Each call reads the clock separately, so
     * rows written across a minute boundary can show different times.
     */
    private void addIntoDb(String hostname, String ip, int total_device) {
        System.out.println("ADD DB : " + hostname + " Device " + ip);


        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

        HistoryDevices deviceData = new HistoryDevices(hostname, ip, time, currentDate(), total_device);
        myDb.dao().insertDeviceSubData(deviceData);
    }

    @Override
    public void callOnScanMain() {

        getWifiData();
    }
}
