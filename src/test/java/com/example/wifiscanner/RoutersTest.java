/*
 * Covers the router password list reached from the main activity's tabs: a case-insensitive brand
 * search, swapping to the help page and back, and rebuilding the page when the tab is reopened.
 * The drawer route to the separate all-routers screen is also checked, with its two tabs. The two
 * helpers share the order every test needs: open the tab, idle, then type in search_et, idle, and
 * only then read R.id.recycler.
 */
package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.activity.ShowAllRouters;
import com.example.wifiscanner.activity.UpdateMainActivity;
import com.example.wifiscanner.main_fragment.RouterHelpFragment;
import com.example.wifiscanner.main_fragment.RoutersPAsswordFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The router passwords with their search, the help page, and the all-routers screen. */
public class RoutersTest extends AppTest {

    /**
     * The refresh_lay tab is the one holding the password list, since callers read R.id.recycler
     * right after it.
     */
    private UpdateMainActivity openPasswordTab() throws Exception {
        UpdateMainActivity activity = launch();
        activity.findViewById(R.id.refresh_lay).performClick();
        idle();
        return activity;
    }

    /**
     * Sets the text and idles so the filter has run. It returns the list view itself, so callers
     * take the count from its adapter.
     */
    private static RecyclerView search(UpdateMainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(text);
        idle();
        return activity.findViewById(R.id.recycler);
    }

    @Test
    public void passwordTabFiltersByBrandAndHelpTabSwapsIn() throws Exception {
        UpdateMainActivity activity = openPasswordTab();
        RecyclerView list = activity.findViewById(R.id.recycler);
        int all = list.getAdapter().getItemCount();
        // More than one entry, so the filter has something to take away.
        assertTrue(all > 1);
        // The mixed-case query still yields the 2 Netgear entries, so the match ignores case.
        search(activity, "netGEAR");
        assertEquals(2, list.getAdapter().getItemCount());
        // Only the rows attached to the RecyclerView are checked, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("Netgear", text(list.getChildAt(i), R.id.brand_tv));
        }
        // Clearing the text brings the count back to the full list.
        assertEquals(all, search(activity, "").getAdapter().getItemCount());

        activity.findViewById(R.id.help_tab_lay).performClick();
        idle();
        // The help tab replaces the fragment in framView and swaps which of the two tab indicators
        // is visible.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framView) instanceof RouterHelpFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_view).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.password_view).getVisibility());
        assertEquals(app.getString(R.string.router_help), text(activity.findViewById(R.id.framView), R.id.help_tv));
        activity.findViewById(R.id.password_tab_lay).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.framView) instanceof RoutersPAsswordFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password_view).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.help_view).getVisibility());

        // Coming back to the tab makes the page anew, in place of the earlier one.
        activity.findViewById(R.id.home_lay).performClick();
        idle();
        activity.findViewById(R.id.refresh_lay).performClick();
        idle();
        // Counts every RoutersPAsswordFragment the manager holds. 1 means reopening the tab
        // replaced the old page instead of adding a second.
        int pages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof RoutersPAsswordFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    @Test
    public void searchMatchingNoBrandEmptiesTheList() throws Exception {
        // A query that matches nothing gives zero items, not the unfiltered list.
        assertEquals(0, search(openPasswordTab(), "nosuchbrand").getAdapter().getItemCount());
    }

    @Test
    public void drawerOpensAllRoutersWithTwoTitledTabs() throws Exception {
        View home = showDevices(launch());
        NavigationView navigation = home.findViewById(R.id.navigationView);
        // The drawer item only records an intent, so the screen is built from that intent by hand.
        navigation.getMenu().performIdentifierAction(R.id.router_paswordBrand, 0);
        Intent intent = nextStarted();
        assertEquals(ShowAllRouters.class.getName(), intent.getComponent().getClassName());
        ShowAllRouters routers = Robolectric.buildActivity(ShowAllRouters.class, intent).setup().get();
        idle();
        TabLayout tabs = routers.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Password", tabs.getTabAt(0).getText().toString());
        assertEquals("Help", tabs.getTabAt(1).getText().toString());
        // Index 0 as passwords and 1 as help rely on the order the fragment manager holds the
        // pages in.
        Fragment passwords = routers.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = passwords.getView().findViewById(R.id.recycler);
        assertTrue(list.getAdapter().getItemCount() > 1);
        Fragment help = routers.getSupportFragmentManager().getFragments().get(1);
        assertEquals(app.getString(R.string.router_help), text(help.getView(), R.id.help_tv));
    }
}
