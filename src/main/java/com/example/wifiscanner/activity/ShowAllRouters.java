/*
 * Fills a ViewPager from AllRouterViewPagerAdapter, which is built on the support fragment
 * manager. The TabLayout is tied to the pager, so each page gets a tab titled by the adapter, and
 * choosing a tab or swiping a page moves the other. The back arrow finishes the activity.
 */
package com.example.wifiscanner.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.wifiscanner.R;
import com.example.wifiscanner.adapter.AllRouterViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The router passwords and the help page as two titled tabs.
 */
public class ShowAllRouters extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_routers);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new AllRouterViewPagerAdapter(getSupportFragmentManager(), this));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
