package com.example.wifiscanner.model;

import java.util.ArrayList;

/**
 * Holds the devices of the latest scan for the home screen.
 */
public class PassListToFragment {
    /**
     * Static: every instance shares one list.
     */
    private static ArrayList<DeviceDetailParcebale> listToFragment = new ArrayList<>();

    public void createList(ArrayList<DeviceDetailParcebale> list) {
        // Keeps the caller's list itself, not a copy.
        listToFragment = list;
    }

    public static ArrayList<DeviceDetailParcebale> getListToFragment() {
        return listToFragment;
    }
}
