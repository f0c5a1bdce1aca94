/*
 * Room access for the two history tables: one insert per entity, a read of every stored scan, and
 * a read of one scan's devices.
 */
package com.example.wifiscanner.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.wifiscanner.model.HistoryDevices;
import com.example.wifiscanner.model.RouterHistory;

import java.util.List;

@Dao
public interface DeviceDao {
    @Insert
    void insertDeviceData(RouterHistory routerHistory);

    @Insert
    void insertDeviceSubData(HistoryDevices historyDevices);

    /**
     * There is no ORDER BY, so callers get the rows in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM RouterHistory")
    List<RouterHistory> getDevice();

    /**
     * The devices of one scan: same time, same date, same device count.
     */
    @Query("SELECT * FROM HistoryDevices WHERE time = :time AND date = :date AND dev_size = :devSize")
    List<HistoryDevices> getSubDevice(String time, String date, int devSize);
}
