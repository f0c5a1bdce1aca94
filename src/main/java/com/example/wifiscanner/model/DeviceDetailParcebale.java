/*
 * An immutable record of one found device (ip, host name, MAC and ping time) that can pass between
 * components as a Parcelable. writeToParcel writes the four fields, and CREATOR rebuilds them
 * through the Parcel constructor. The MAC is carried but has no getter.
 */
package com.example.wifiscanner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device found by a scan, handed from the scan to the device list.
 */
public class DeviceDetailParcebale implements Parcelable {
    private final String ip, host_name, mac;
    private final float time;

    public DeviceDetailParcebale(String ip, String host_name, String mac, float time) {
        this.ip = ip;
        this.host_name = host_name;
        this.mac = mac;
        this.time = time;
    }

    protected DeviceDetailParcebale(Parcel in) {
        // Java evaluates arguments left to right, so the reads run in the order writeToParcel
        // writes: ip, host_name, mac, then time.
        this(in.readString(), in.readString(), in.readString(), in.readFloat());
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild the object.
     */
    public static final Creator<DeviceDetailParcebale> CREATOR = new Creator<DeviceDetailParcebale>() {
        @Override
        public DeviceDetailParcebale createFromParcel(Parcel in) {
            return new DeviceDetailParcebale(in);
        }

        @Override
        public DeviceDetailParcebale[] newArray(int size) {
            return new DeviceDetailParcebale[size];
        }
    };

    public String getIp() {
        return ip;
    }

    public String getHost_name() {
        return host_name;
    }

    public float getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(host_name);
        dest.writeString(mac);
        dest.writeFloat(time);
    }
}
