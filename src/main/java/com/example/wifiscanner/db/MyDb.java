/*
 * Declares the Room database over the RouterHistory and HistoryDevices tables, at schema version
 * 1, with dao() as its only access point.
 */
package com.example.wifiscanner.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.example.wifiscanner.model.HistoryDevices;
import com.example.wifiscanner.model.RouterHistory;

@Database(entities = {RouterHistory.class, HistoryDevices.class}, version = 1, exportSchema = false)
public abstract class MyDb extends RoomDatabase {
    public abstract DeviceDao dao();
}
