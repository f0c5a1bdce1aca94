/*
 * One device row of a stored scan. It is both a Room entity and Serializable, so a list of them
 * can be stored and also passed as an intent extra. time, date and dev_size repeat the scan's
 * values, and they are what getSubDevice matches on.
 */
package com.example.wifiscanner.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One device of a stored scan, with the scan's time, date and device count.
 */
@Entity
public class HistoryDevices implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String hostname;
    public String ip;
    public String time;
    public String date;
    public int dev_size;

    public HistoryDevices(String hostname, String ip, String time, String date, int dev_size) {
        this.hostname = hostname;
        this.ip = ip;
        this.time = time;
        this.date = date;
        this.dev_size = dev_size;
    }

    public String getRouterName() {
        return hostname;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public int getDev_size() {
        return dev_size;
    }
}
