/*
 * A Room row for one stored scan. The constructor takes every column but id, and the getters read
 * back the name, device count, time and date.
 */
package com.example.wifiscanner.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored scan: the network's name, how many devices answered, and when.
 */
@Entity
public class RouterHistory {
    /**
     * The constructor leaves this at 0, which autoGenerate treats as unset, so Room assigns the id
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String routerName;
    public int liveDevices;
    public String time;
    public String date;
    /**
     * Stored as given; the class has no getters for them.
     */
    public String extra1, extra2, extra3;

    public RouterHistory(String routerName, int liveDevices, String time, String date, String extra1, String extra2, String extra3) {
        this.routerName = routerName;
        this.liveDevices = liveDevices;
        this.time = time;
        this.date = date;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    public String getRouterName() {
        return routerName;
    }

    public int getLiveDevices() {
        return liveDevices;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
