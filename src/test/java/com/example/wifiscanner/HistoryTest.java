/*
 * Drives the app under Robolectric with AppTest's fixed Wi-Fi. It opens one scanned device's
 * details, and checks the history list against a real scan plus an inserted older row before
 * opening that scan's devices. It also checks how ShowDeviceSubHistory trims a longer list, and
 * that history opened before the first scan is stored is empty.
 */
package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.activity.ShowDetailOfNetwork;
import com.example.wifiscanner.activity.ShowDeviceSubHistory;
import com.example.wifiscanner.activity.UpdateMainActivity;
import com.example.wifiscanner.model.HistoryDevices;
import com.example.wifiscanner.model.RouterHistory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/** A device's details, and the stored scans with their devices. */
public class HistoryTest extends AppTest {

    @Test
    public void tappingDeviceShowsItsDetails() throws Exception {
        View home = showDevices(launch());
        row(home, R.id.rvContacts, "10.77.0.2").findViewById(R.id.card_main).performClick();
        Intent intent = nextStarted();
        assertEquals(ShowDetailOfNetwork.class.getName(), intent.getComponent().getClassName());
        // Building from the very intent the app started keeps the extras the app put.
        View details = Robolectric.buildActivity(ShowDetailOfNetwork.class, intent).setup().get()
                .findViewById(android.R.id.content);
        // The host name equals the address because no name was found and getCanonicalHostName
        // falls back to the address text.
        assertEquals("10.77.0.2", text(details, R.id.hostname_tv));
        assertEquals("10.77.0.2", text(details, R.id.ip_tv));
        assertEquals(SSID, text(details, R.id.c_name_tv));
        // c_ip is the gateway, which here is also the tapped device.
        assertEquals("10.77.0.2", text(details, R.id.c_ip_tv));
        assertEquals("300", text(details, R.id.c_speed_tv));
        assertEquals("aa:bb:cc:dd:ee:ff", text(details, R.id.c_mac_tv));
        assertEquals("5180", text(details, R.id.c_freq_tv));
        assertEquals("10.77.0.53", text(details, R.id.c_dns1_tv));
    }

    @Test
    public void historyListsScansNewestFirstAndOpensTheDevicesOfOne() throws Exception {
        UpdateMainActivity activity = launch();
        // db() opens the "DeviceHistory" file. These rows are inserted after launch, so they
        // follow the launch scan's row.
        db().dao().insertDeviceData(new RouterHistory("OtherNet", 1, "01:00", "01-01-2020", "abc", "abcd", "efg"));
        db().dao().insertDeviceSubData(new HistoryDevices("old-host", "10.77.0.9", "01:00", "01-01-2020", 1));
        activity.findViewById(R.id.history_lay).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 lies above position 0, so the list runs in reverse and the row inserted later
        // is on top.
        View newest = list.getLayoutManager().findViewByPosition(1);
        View scan = list.getLayoutManager().findViewByPosition(0);
        assertTrue(newest.getTop() < scan.getTop());
        assertEquals("OtherNet", text(newest, R.id.nameTv));
        assertEquals(SSID, text(scan, R.id.nameTv));
        assertEquals("2", text(scan, R.id.online_device));
        RouterHistory stored = db().dao().getDevice().get(0);
        // The date, two spaces, then the time, both taken from the stored row.
        assertEquals(stored.getDate() + "  " + stored.getTime(), text(scan, R.id.date_time));

        scan.findViewById(R.id.card_main).performClick();
        Intent intent = nextStarted();
        assertEquals(ShowDeviceSubHistory.class.getName(), intent.getComponent().getClassName());
        RecyclerView devices = Robolectric.buildActivity(ShowDeviceSubHistory.class, intent).setup().get()
                .findViewById(R.id.recycler);
        // A sorted set makes the check independent of row order.
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < devices.getChildCount(); i++) {
            names.add(text(devices.getChildAt(i), R.id.nameTv));
        }
        assertEquals(Set.of("10.77.0.1", "10.77.0.2"), names);
    }

    @Test
    public void devicesPastTheStoredCountAreDropped() {
        ArrayList<HistoryDevices> stored = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Four rows, all carrying dev_size 1.
            stored.add(new HistoryDevices("host" + i, "10.77.0." + i, "01:00", "01-01-2020", 1));
        }
        Intent intent = new Intent(app, ShowDeviceSubHistory.class).putExtra("LIST", stored);
        RecyclerView devices = Robolectric.buildActivity(ShowDeviceSubHistory.class, intent).setup().get()
                .findViewById(R.id.recycler);
        idle();
        // With dev_size 1, two of the four rows are shown: host1 and then host2, in the given
        // order.
        assertEquals(2, devices.getAdapter().getItemCount());
        assertEquals("host2", text(devices.getLayoutManager().findViewByPosition(1), R.id.nameTv));
    }

    @Test
    public void historyWithNoScanStoredIsEmpty() throws Exception {
        // Built without an intent and opened at once, before the background scan stores anything.
        // awaitScan then lets the scan finish before the test ends.
        UpdateMainActivity activity = Robolectric.buildActivity(UpdateMainActivity.class).setup().get();
        activity.findViewById(R.id.history_lay).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(0, list.getAdapter().getItemCount());
        awaitScan(activity);
    }
}
