/*
 * Walks the main activity's screens under Robolectric: each bottom tab with its fragment, icon and
 * label, the router page and gateway web view, and the drawer with what its items start. It also
 * checks what happens when nothing can handle an intent, the settings-to-language path, and the
 * result screen's online extra. Started activities are read back with nextStarted(). When a test
 * needs the started screen itself, it builds that screen from the intent with
 * Robolectric.buildActivity.
 */
package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.wifiscanner.activity.RouterGateway;
import com.example.wifiscanner.activity.SelectLanguage;
import com.example.wifiscanner.activity.SettingActivity;
import com.example.wifiscanner.activity.UpdateMainActivity;
import com.example.wifiscanner.activity.showResultOfDevices;
import com.example.wifiscanner.main_fragment.AllRouterPassword;
import com.example.wifiscanner.main_fragment.HistoryFragment;
import com.example.wifiscanner.main_fragment.HomeFragment;
import com.example.wifiscanner.main_fragment.RouterSettingFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The tabs, the router page, the drawer and icons, settings and language. */
public class ScreensTest extends AppTest {
    /**
     * The five arrays are parallel and indexed by tab position, so they must keep the same length
     * and order.
     */
    private static final int[] TABS = {R.id.home_lay, R.id.router_lay, R.id.refresh_lay, R.id.history_lay};
    private static final Class<?>[] SCREENS = {HomeFragment.class, RouterSettingFragment.class, AllRouterPassword.class, HistoryFragment.class};
    private static final int[] ICONS = {R.id.first_icon, R.id.sec_icon, R.id.third_icon, R.id.fourth_icon};
    private static final int[] SELECTED = {R.drawable.home_tab_icon, R.drawable.router_tab_icon, R.drawable.router_pass_sel, R.drawable.history_tab_icon};
    private static final int[] LABELS = {R.id.home_text_tab, R.id.router_text_tab, R.id.router_pass_text_tab, R.id.history_text_tab};

    @Test
    public void eachTabShowsItsScreenAndMarksOnlyItself() throws Exception {
        UpdateMainActivity activity = launch();
        // Example for tab 2: refresh_lay must show AllRouterPassword. Only third_icon may use
        // router_pass_sel, and only router_pass_text_tab may be visible.
        for (int tab = 0; tab < TABS.length; tab++) {
            activity.findViewById(TABS[tab]).performClick();
            idle();
            assertEquals(SCREENS[tab], activity.getSupportFragmentManager().findFragmentById(R.id.layout).getClass());
            for (int other = 0; other < TABS.length; other++) {
                ImageView icon = activity.findViewById(ICONS[other]);
                // The shadow gives the resource id the drawable was inflated from, which is
                // compared with the selected drawable.
                int drawable = shadowOf(icon.getDrawable()).getCreatedFromResId();
                assertEquals(tab == other, drawable == SELECTED[other]);
                assertEquals(tab == other, activity.findViewById(LABELS[other]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void routerTabAndDrawerOpenTheRouterPage() throws Exception {
        UpdateMainActivity activity = launch();
        View home = showDevices(activity);
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.router_setting, 0);
        // The drawer's router_setting item and the open_router button should start the same
        // intent. Their extras are compared as strings.
        Intent fromDrawer = nextStarted();
        activity.findViewById(R.id.router_lay).performClick();
        idle();
        assertEquals(SSID, text(activity.findViewById(R.id.layout), R.id.wifi_name));
        assertEquals("10.77.0.2", text(activity.findViewById(R.id.layout), R.id.wifi_ip));
        activity.findViewById(R.id.open_router).performClick();
        Intent intent = nextStarted();
        assertEquals(intent.getExtras().toString(), fromDrawer.getExtras().toString());
        assertEquals(RouterGateway.class.getName(), intent.getComponent().getClassName());
        RouterGateway gateway = Robolectric.buildActivity(RouterGateway.class, intent).setup().get();
        assertEquals("http://10.77.0.2", shadowOf((WebView) gateway.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(SSID, text(gateway.findViewById(android.R.id.content), R.id.router_name));
    }

    @Test
    public void drawerOpensAndItsItemsAndIconsStartWhatTheyName() throws Exception {
        UpdateMainActivity activity = launch();
        View home = showDevices(activity);
        assertDrawerOpens(home);
        Menu menu = ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
        // Share sends ACTION_SEND with the app link as EXTRA_TEXT. Rate views the store link,
        // wifi_list opens the Wi-Fi settings, and the Wi-Fi icon asks for the network picker.
        menu.performIdentifierAction(R.id.share, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=pub.devrel.easypermissions",
                share.getStringExtra(Intent.EXTRA_TEXT));
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals("market://details?id=pub.devrel.easypermissions", nextStarted().getDataString());
        menu.performIdentifierAction(R.id.wifi_list, 0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        home.findViewById(R.id.wifi_iconOn).performClick();
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", nextStarted().getAction());

        // The history and password screens carry their own drawer, which must open the same way.
        for (int tab : new int[] {R.id.history_lay, R.id.refresh_lay}) {
            activity.findViewById(tab).performClick();
            idle();
            assertDrawerOpens(activity.getSupportFragmentManager().findFragmentById(R.id.layout).getView());
        }
    }

    @Test
    public void withoutAPickerOrStoreTheWifiIconsAndRateDoNothing() throws Exception {
        UpdateMainActivity activity = launch();
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent. The clicks below must not fail, and nothing may be left started.
        shadowOf(app).checkActivities(true);
        for (int tab : new int[] {R.id.home_lay, R.id.history_lay, R.id.refresh_lay}) {
            activity.findViewById(tab).performClick();
            idle();
            View screen = activity.getSupportFragmentManager().findFragmentById(R.id.layout).getView();
            screen.findViewById(R.id.wifi_iconOn).performClick();
            ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.rate, 0);
        }
        activity.onBackPressed();
        // The leave dialog's rate button is held to the same rule as the drawer's rate item.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRateUs).performClick();
        assertNull(nextStarted());
    }

    /** Taps the screen's nav_icon and runs the drawer's slide frame by frame until it is open. */
    private static void assertDrawerOpens(View screen) {
        screen.findViewById(R.id.nav_icon).performClick();
        DrawerLayout drawer = screen.findViewById(R.id.drawer);
        // At most 20 frames of 50 ms, one second in all. computeScroll moves the drawer's settling
        // slide one step each frame.
        for (int frame = 0; frame < 20 && !drawer.isDrawerOpen(Gravity.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void settingsLeadToLanguageAndAChoiceIsApplied() throws Exception {
        View home = showDevices(launch());
        // history_icon leads to settings, and the settings language_row leads to the language
        // screen. allRouter_icon must reach that same screen directly.
        home.findViewById(R.id.history_icon).performClick();
        Intent settings = nextStarted();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        Robolectric.buildActivity(SettingActivity.class, settings).setup().get().findViewById(R.id.language_row).performClick();
        Intent language = nextStarted();
        home.findViewById(R.id.allRouter_icon).performClick();
        assertEquals(language.getComponent(), nextStarted().getComponent());
        assertEquals(SelectLanguage.class.getName(), language.getComponent().getClassName());

        ActivityController<SelectLanguage> controller = Robolectric.buildActivity(SelectLanguage.class, language).setup();
        // Picking a row updates the title in the running screen. Spanish shows "Idioma" and
        // English brings back "Language".
        controller.get().findViewById(R.id.spanish_row).performClick();
        idle();
        assertEquals("Idioma", text(controller.get().findViewById(android.R.id.content), R.id.language_title));
        controller.get().findViewById(R.id.english_row).performClick();
        idle();
        assertEquals("Language", text(controller.get().findViewById(android.R.id.content), R.id.language_title));
    }

    @Test
    public void resultScreenShowsTheOnlineExtra() {
        // With online_dev set to 4, online shows "4" and stranger equals offline plus 4. Without
        // the extra, online falls back to "0".
        Intent intent = new Intent(app, showResultOfDevices.class).putExtra("online_dev", 4);
        View result = Robolectric.buildActivity(showResultOfDevices.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals("4", text(result, R.id.online_tv));
        assertEquals(Integer.parseInt(text(result, R.id.offline_tv)) + 4, Integer.parseInt(text(result, R.id.stranger_tv)));
        result = Robolectric.buildActivity(showResultOfDevices.class).setup().get().findViewById(android.R.id.content);
        assertEquals("0", text(result, R.id.online_tv));
    }
}
