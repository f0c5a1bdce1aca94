/*
 * Inflates a fixed help layout and holds no state or listeners.
 */
package com.example.wifiscanner.main_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.wifiscanner.R;

/**
 * How to reach the router's page and log in.
 */
public class RouterHelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_router_help, container, false);
    }
}
