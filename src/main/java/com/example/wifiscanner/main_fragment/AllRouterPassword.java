/*
 * Builds a two-tab screen that has a side drawer. Tapping a tab shows that tab's marker view,
 * hides the other one, and swaps a new page into framView through the activity's fragment manager.
 * The top icons open the drawer, the settings screen or the system network picker. Each drawer
 * item first closes the drawer and then starts one screen. The router-setting item reads the
 * current connection afresh and sends its ip and name on. buildView must find each view before it
 * attaches the listener that reads it.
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
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.example.wifiscanner.R;
import com.example.wifiscanner.activity.RouterGateway;
import com.example.wifiscanner.activity.SettingActivity;
import com.example.wifiscanner.activity.ShowAllRouters;
import com.example.wifiscanner.model.WifiDetails;
import com.google.android.material.navigation.NavigationView;

public class AllRouterPassword extends Fragment {
    /**
     * Closed before each drawer item runs its action.
     */
    private DrawerLayout drawerLayout;
    /**
     * The two tab rows. One of password_view and help_view is visible at a time, and it marks the
     * chosen tab.
     */
    LinearLayout password_tab_lay,help_tab_lay;
    View password_view,help_view;

    ImageView nav_icon, wifi_iconOn, history_icon;
    /**
     * Replaced on every router-setting tap, so it holds the connection as it was at the last tap.
     */
    WifiDetails wifiDetails;
    private NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view =  inflater.inflate(R.layout.all_router_fragment,null,false);

        buildView(view);
        // The tab host starts on the password page; the fragment is put in the activity's
        // manager, so it lives in a container found through the activity, not this fragment's own
        // view tree. Replace, so a view made again takes the place of the earlier page.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framView,new RoutersPAsswordFragment()).commit();
        return view;
    }





    /**
     * Looks up every view and attaches every listener. The listeners read these fields only when
     * tapped, so they are set by the time any of them fires.
     */
    private void buildView(View view) {
        password_tab_lay = view.findViewById(R.id.password_tab_lay);
        help_tab_lay = view.findViewById(R.id.help_tab_lay);

         password_view = view.findViewById(R.id.password_view);
         help_view = view.findViewById(R.id.help_view);


        password_tab_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show this tab's marker and hide the other one, so the two markers never show
                // together.
                password_view.setVisibility(View.VISIBLE);
                help_view.setVisibility(View.INVISIBLE);

                Log.d("TAGGGGG...........", "onClick: ...............................................");
                // Replace rather than add, so framView holds one page at a time. Tapping the same
                // tab again puts in a new page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framView,new RoutersPAsswordFragment()).commit();
            }
        });

        help_tab_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help_view.setVisibility(View.VISIBLE);
                password_view.setVisibility(View.INVISIBLE);

                Log.d("TAGGGGG...........", "onClick: ...............................................");

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.framView,new RouterHelpFragment()).commit();
            }
        });

        // Must be found before navigationClick runs, because that call sets the listener on this
        // view.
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

        history_icon = view.findViewById(R.id.history_icon);
        history_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history icon opens the same settings screen as the drawer's setting item.
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });



        wifi_iconOn = view.findViewById(R.id.wifi_iconOn);
        wifi_iconOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action string for the system network picker; on devices without a handler for
                // it the tap does nothing.
                try {
                    startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                } catch (ActivityNotFoundException e) {
                }
            }
        });


    }
    /**
     * Sets the drawer menu listener. Every item closes the drawer first and then starts its
     * screen, and ids that match no case only close the drawer.
     */
    private void navigationClick() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawerLayout.closeDrawer(Gravity.START);
                switch (item.getItemId()) {

                    case R.id.share:
                        // Sends a plain-text share with no explicit target, so the system picks
                        // the app that receives it.
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=pub.devrel.easypermissions");
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);
                        break;

                    case R.id.rate:

                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        // Uses the market: scheme for the store page. The catch below ignores the
                        // tap when no app can open that scheme.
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
                // Returning true has NavigationView show the tapped item as the selected one.
                return true;
            }


        });
    }





    /**
     * Starts RouterGateway and passes the connection's ip and name as extras under the keys "ip"
     * and "name".
     */
    private void openRouterSetting() {
        // Wifi details are read on each call, so a network joined since then is shown.
        wifiDetails = new WifiDetails(getContext());
        Intent intent = new Intent(getContext(), RouterGateway.class);
        intent.putExtra("ip", wifiDetails.c_ip);
        intent.putExtra("name", wifiDetails.c_name);
        startActivity(intent);
    }

}
