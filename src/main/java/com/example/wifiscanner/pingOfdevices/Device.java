package com.example.wifiscanner.pingOfdevices;

/**
 * A host that answered a ping: its address, host name, MAC (null when unknown) and the ms the
 * ping took.
 */
public class Device {
    /**
     * Filled by SubnetDevices.ping; time is measured around isReachable.
     */
    public String ip, hostname, mac;
    public float time;
}
