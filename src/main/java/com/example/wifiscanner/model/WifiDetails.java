/*
 * Reads the connection info and DHCP info once, in the constructor, and keeps them as strings. The
 * fields do not follow later network changes.
 */
package com.example.wifiscanner.model;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/**
 * The current Wi-Fi connection, read from WifiManager when created; addresses as dotted text.
 */
public class WifiDetails {
    /**
     * c_ip holds the gateway address; the phone's own address is in curentPhoneipAddress.
     */
    public String c_name, c_ip, c_speed, c_mac, c_freq, c_dns1, curentPhoneipAddress;

    public WifiDetails(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Android puts a UTF-8 SSID in double quotes.
        c_name = wifiInfo.getSSID().replace("\"", "");
        c_ip = Formatter.formatIpAddress(dhcpInfo.gateway);
        c_speed = String.valueOf(wifiInfo.getLinkSpeed());
        c_mac = wifiInfo.getBSSID();
        c_freq = String.valueOf(wifiInfo.getFrequency());
        c_dns1 = Formatter.formatIpAddress(dhcpInfo.dns1);
        curentPhoneipAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
    }
}
