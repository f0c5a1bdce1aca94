/*
 * Supplies a two-page fragment pager, with page 0 as RoutersPAsswordFragment and page 1 as
 * RouterHelpFragment, each titled from a string resource looked up through the stored Context.
 */
package com.example.wifiscanner.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.wifiscanner.R;
import com.example.wifiscanner.main_fragment.RouterHelpFragment;
import com.example.wifiscanner.main_fragment.RoutersPAsswordFragment;

public class AllRouterViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used only to resolve the tab titles in getPageTitle, so it must be non-null before the pager
     * asks for titles.
     */
    Context context;

    public AllRouterViewPagerAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.context =context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new RoutersPAsswordFragment();
        else if (position == 1) return new RouterHelpFragment();
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position==0)
            return context.getResources().getString(R.string.password_tab);
        else if (position ==1) return context.getResources().getString(R.string.help_tab);
        return null;
    }

    @Override
    public int getCount() {
        // Fixes the page count at two, so the pager only requests positions 0 and 1 from getItem
        // and getPageTitle.
        return 2;
    }
}
