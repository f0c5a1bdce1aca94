/*
 * Drives the main activity under Robolectric through the home screen: the device list against the
 * test network, a rescan, the strange and known marks on each row, and the leave dialog that back
 * opens. Each test starts its own activity with launch() and reads views by id. The mark checks
 * compare a button's background colour with the button_marked colour rather than any stored flag,
 * so they depend on that background being a GradientDrawable.
 */
package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.activity.UpdateMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The device list, a rescan, marking devices, and leaving the app. */
public class HomeTest extends AppTest {

    @Test
    public void deviceListShowsTheScanAndRefreshScansAgain() throws Exception {
        UpdateMainActivity activity = launch();
        View home = showDevices(activity);
        // With the device list showing, the detail panel must still be invisible, since no row has
        // been picked yet.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.deviceDetailView).getVisibility());
        assertEquals(SSID, text(home, R.id.wifi_name));
        assertEquals("10.77.0.2", text(home, R.id.wifi_ip));
        assertEquals("aa:bb:cc:dd:ee:ff", text(home, R.id.wifi_mac));
        // Two devices, matching the two hosts that answer on the test network.
        assertEquals("2", text(home, R.id.wifi_devices));
        assertTrue(text(row(home, R.id.rvContacts, "10.77.0.1"), R.id.nameTv).startsWith("(My Device)"));
        assertFalse(text(row(home, R.id.rvContacts, "10.77.0.2"), R.id.nameTv).startsWith("(My Device)"));

        home.findViewById(R.id.refresh_icon).performClick();
        // The "scan" counter in MyPrefs is read right after the click, before awaitScan, so the
        // refresh handler must write it straight away. One refresh gives 1.
        assertEquals(1, app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("scan", 0));
        awaitScan(activity);
        // Two stored scans: one from the start in launch() and one from this refresh.
        assertEquals(2, db().dao().getDevice().size());
    }

    @Test
    public void markIsRestyledKeptPerIpAndShownAgain() throws Exception {
        UpdateMainActivity activity = launch();
        View device = row(showDevices(activity), R.id.rvContacts, "10.77.0.2");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        device.findViewById(R.id.strangeBtn).performClick();
        // A click restyles both buttons so that only the tapped one shows as marked. It also
        // stores the mark under the device's IP in the default preferences.
        assertMarked(device, true, false);
        assertEquals("strange", prefs.getString("10.77.0.2", ""));
        device.findViewById(R.id.knownBtn).performClick();
        assertMarked(device, false, true);
        assertEquals("known", prefs.getString("10.77.0.2", ""));

        // Passing through the home tab and taking the fragment's view again checks that the stored
        // mark is shown on the rebuilt row. The phone's unmarked row must show neither mark.
        activity.findViewById(R.id.home_lay).performClick();
        idle();
        View home = activity.getSupportFragmentManager().findFragmentById(R.id.layout).getView();
        assertMarked(row(home, R.id.rvContacts, "10.77.0.2"), false, true);
        assertMarked(row(home, R.id.rvContacts, "10.77.0.1"), false, false);

        // A recycled row shows only the marks of the device it is bound to next.
        row(home, R.id.rvContacts, "10.77.0.1").findViewById(R.id.strangeBtn).performClick();
        RecyclerView list = home.findViewById(R.id.rvContacts);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        for (int position : new int[] {0, 1, 0}) {
            adapter.bindViewHolder(holder, position);
            boolean phone = text(holder.itemView, R.id.ipTv).equals("10.77.0.1");
            assertMarked(holder.itemView, phone, !phone);
        }
    }

    @Test
    public void deviceListIsMadeAgainWithTheActivityAndStillRescans() throws Exception {
        ActivityController<UpdateMainActivity> controller = Robolectric.buildActivity(UpdateMainActivity.class).setup();
        awaitScan(controller.get());
        showDevices(controller.get());
        UpdateMainActivity activity = controller.recreate().get();
        awaitScan(activity);
        View home = activity.getSupportFragmentManager().findFragmentById(R.id.layout).getView();
        home.findViewById(R.id.refresh_icon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_constrain).getVisibility());
        awaitScan(activity);
    }

    /**
     * Checks both buttons of one row together, so a row with both or neither marked fails as well.
     */
    private void assertMarked(View device, boolean strange, boolean known) {
        assertEquals(strange, marked(device.findViewById(R.id.strangeBtn)));
        assertEquals(known, marked(device.findViewById(R.id.knownBtn)));
    }

    private boolean marked(View button) {
        // The cast throws ClassCastException if the background is not a GradientDrawable.
        // getDefaultColor reads the colour the state list shows with no state applied.
        int color = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
        return color == app.getColor(R.color.button_marked);
    }

    @Test
    public void backOpensLeaveDialog() throws Exception {
        UpdateMainActivity activity = launch();
        // The first back press shows the dialog. Cancel must close it and leave the activity
        // running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second back press builds a new dialog, so the latest one is fetched again before it
        // is used.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buttonRateUs).performClick();
        // Rate-us starts an ACTION_VIEW with the store link, and only Okay afterwards finishes the
        // activity.
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.wifiscanner", rate.getDataString());
        dialog.findViewById(R.id.buttonOkay).performClick();
        assertTrue(activity.isFinishing());
    }
}
