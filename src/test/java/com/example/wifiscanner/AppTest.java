package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.example.wifiscanner.activity.UpdateMainActivity;
import com.example.wifiscanner.db.MyDb;
import com.example.wifiscanner.main_fragment.HomeFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

/**
 * The phone's Wi-Fi as Robolectric's Wi-Fi manager answers it (the phone at 10.77.0.1 on the test
 * network that the test JVM's wrapper makes), and the app started from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SSID = "HomeNet";
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test sees the same connection.
     */
    @Before
    public void setUpWifi() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo wifiInfo = shadowOf(info);
        // Unquoted; WifiDetails strips quotes either way.
        wifiInfo.setSSID(SSID);
        wifiInfo.setBSSID("aa:bb:cc:dd:ee:ff");
        wifiInfo.setLinkSpeed(300);
        wifiInfo.setFrequency(5180);
        wifiInfo.setInetAddress(InetAddress.getByName("10.77.0.1"));
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = address(10, 77, 0, 2);
        dhcpInfo.dns1 = address(10, 77, 0, 53);
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
    }

    /** An IPv4 address as WifiManager gives it: the first byte lowest. */
    private static int address(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    /** Starts the launcher activity as Android would, and waits until its first scan is shown. */
    protected UpdateMainActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher is no longer UpdateMainActivity.
        assertEquals(UpdateMainActivity.class.getName(), intent.getComponent().getClassName());
        UpdateMainActivity activity = Robolectric.buildActivity(UpdateMainActivity.class, intent).setup().get();
        // The scan runs in the background: the loading view shows until it is done.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_constrain).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.deviceDetailView).getVisibility());
        awaitScan(activity);
        return activity;
    }

    /** Runs the main looper until the scan's loading view gives way to its result card. */
    protected static void awaitScan(Activity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.full_constrain);
        // 60 s leaves room for the scan's pings, about 4 s when nothing answers.
        long end = System.currentTimeMillis() + 60_000;
        while (loading.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            // Sleeping gives the scan's threads time; idleFor then runs what they posted to the
            // paused main looper and moves its clock.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("scan finished", activity.findViewById(R.id.deviceDetailView).getVisibility() == View.VISIBLE);
    }

    /** Taps "show devices" on the result card and returns the home screen it shows. */
    protected static View showDevices(UpdateMainActivity activity) {
        activity.findViewById(R.id.show_datails_device).performClick();
        // Lets the fragment change commit before it is looked up.
        idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.layout);
        assertTrue(home instanceof HomeFragment);
        return home.getView();
    }

    /** The row of the list whose address text is the given one. */
    protected static View row(View screen, int listId, String ip) {
        RecyclerView list = screen.findViewById(listId);
        // Only rows laid out as children are searched; a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.ipTv).equals(ip)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + ip);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected Intent nextStarted() {
        // Takes the next recorded start off the queue; null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    protected MyDb db() {
        // Must be the name the app opens, or inserted rows wouldn't reach its history; main-thread
        // queries are allowed because tests run there.
        return Room.databaseBuilder(app, MyDb.class, "DeviceHistory").allowMainThreadQueries().build();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
