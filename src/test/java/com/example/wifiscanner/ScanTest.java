/*
 * Launches the main activity and checks the scan of the test network end to end. It covers the
 * result card counts, the one RouterHistory row with its name, live count, HH:mm time and today's
 * dd-MM-yyyy date, and the HistoryDevices rows stored under that scan's time, date and count. The
 * count is also kept under "mykey" in the default preferences.
 */
package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.example.wifiscanner.activity.UpdateMainActivity;
import com.example.wifiscanner.model.HistoryDevices;
import com.example.wifiscanner.model.RouterHistory;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The app starts, scans the test network and shows and stores the result. */
public class ScanTest extends AppTest {

    @Test
    public void startScansAndShowsResult() throws Exception {
        UpdateMainActivity activity = launch();
        // Offline is parsed first so the printed card line and the range check below use the same
        // number.
        int offline = Integer.parseInt(text(activity, R.id.offline_tv));
        System.out.println("Result card: online " + text(activity, R.id.online_tv) + ", offline " + offline
                + ", stranger " + text(activity, R.id.stranger_tv));
        // full_constrain is gone once the scan has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.full_constrain).getVisibility());
        assertEquals("2", text(activity, R.id.online_tv));
        assertTrue(offline >= 0 && offline <= 8);
        // The stranger field must show the same number as offline. For example, offline 3 needs
        // stranger "3".
        assertEquals(String.valueOf(offline), text(activity, R.id.stranger_tv));

        List<RouterHistory> scans = db().dao().getDevice();
        assertEquals(1, scans.size());
        RouterHistory scan = scans.get(0);
        assertEquals(SSID, scan.getRouterName());
        assertEquals(2, scan.getLiveDevices());
        assertTrue(scan.getTime().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), scan.getDate());
        // The devices of a scan are looked up by its time, its date and its live count, 2.
        List<HistoryDevices> devices = db().dao().getSubDevice(scan.getTime(), scan.getDate(), 2);
        assertEquals(2, devices.size());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("mykey", -1));
    }

    /**
     * Searches from the activity's content root so the shared text helper can be reused with an
     * activity.
     */
    private static String text(UpdateMainActivity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }
}
