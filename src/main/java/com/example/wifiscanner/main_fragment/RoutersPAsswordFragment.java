/*
 * When its view is created, it parses routers.json into routerList and hands that list to
 * ShowAllRouterAdapter. After every edit of the search field, it builds a new list of matches and
 * passes it through filterList. routerList itself is never filtered, so matches always come from
 * the full set.
 */
package com.example.wifiscanner.main_fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wifiscanner.R;
import com.example.wifiscanner.adapter.ShowAllRouterAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Scanner;

/**
 * Default router logins from assets/routers.json, with a search field that filters by brand.
 */
public class RoutersPAsswordFragment extends Fragment {
    /**
     * Every object in routers.json must carry all four keys. A missing one makes getString throw,
     * which readRouters turns into an IllegalStateException.
     */
    private static final String[] KEYS = {"brand", "model", "username", "password"};
    ArrayList<HashMap<String, String>> routerList = new ArrayList<>();
    ShowAllRouterAdapter showAllRouterAdapter;
    RecyclerView recycler;
    EditText search_et;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routers_password, container, false);
        // Runs before the adapter is built, so the adapter starts with the full list.
        readRouters();
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        showAllRouterAdapter = new ShowAllRouterAdapter(routerList);
        recycler.setAdapter(showAllRouterAdapter);
        search_et = view.findViewById(R.id.search_et);
        search_et.addTextChangedListener(new TextWatcher() {
            // TextWatcher requires all three callbacks, but only afterTextChanged acts.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke scans the whole of routerList again.
                filter(s.toString());
            }
        });
        return view;
    }

    private void readRouters() {
        try (InputStream in = getContext().getAssets().open("routers.json")) {
            // The \\A delimiter, the start of input, never occurs after the first position, so
            // next() returns the whole file as one string.
            JSONArray routers = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < routers.length(); i++) {
                JSONObject router = routers.getJSONObject(i);
                HashMap<String, String> entry = new HashMap<>();
                for (String key : KEYS) {
                    entry.put(key, router.getString(key));
                }
                routerList.add(entry);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("routers.json", e);
        }
    }

    /**
     * Keeps the entries whose brand contains the text, ignoring case; empty text keeps them all.
     */
    private void filter(String text) {
        // Locale.ROOT keeps case folding the same whatever the device language. Typing "AB" gives
        // "ab", which matches a brand "Cab" but not "Bca".
        String wanted = text.toLowerCase(Locale.ROOT);
        ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
        for (HashMap<String, String> router : routerList) {
            if (router.get("brand").toLowerCase(Locale.ROOT).contains(wanted)) {
                filteredList.add(router);
            }
        }
        // A fresh list each time leaves routerList whole, so deleting characters widens the
        // matches again.
        showAllRouterAdapter.filterList(filteredList);
    }
}
