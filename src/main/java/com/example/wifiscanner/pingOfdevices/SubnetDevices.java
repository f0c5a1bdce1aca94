/*
 * fromLocalAddress picks the first site-local IPv4 address of this machine and keeps its first
 * three parts as the prefix, whatever the network's real mask. findDevices starts a coordinating
 * thread that hands one ping task per host number to a 64-thread pool, waits for the pool, then
 * calls onFinished. The listener is called on these background threads, never on the main thread.
 */
package com.example.wifiscanner.pingOfdevices;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Pings every address of a /24 on background threads and reports the hosts that answer.
 */
public class SubnetDevices {
    /**
     * With 254 tasks spread over 64 threads, a subnet where nothing answers takes about four
     * rounds of this timeout.
     */
    private static final int TIMEOUT_MS = 1000;
    private static final int THREADS = 64;
    /**
     * Ends with a dot, for example "10.77.0.", so appending 1 to 254 gives each host address.
     */
    private final String prefix;

    public interface OnSubnetDeviceFound {
        void onDeviceFound(Device device);

        void onFinished(ArrayList<Device> devicesFound);
    }

    private SubnetDevices(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The /24 of this machine's own site-local IPv4 address.
     */
    public static SubnetDevices fromLocalAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback addresses are not site-local, so they are passed over. The first
                    // matching address in the system's interface order wins.
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        String ip = address.getHostAddress();
                        return new SubnetDevices(ip.substring(0, ip.lastIndexOf('.') + 1));
                    }
                }
            }
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No site-local IPv4 address");
    }

    /**
     * Returns at once; onDeviceFound is called once per answering host, one call at a time, and
     * onFinished once with all of them when every address has been tried.
     */
    public SubnetDevices findDevices(final OnSubnetDeviceFound listener) {
        // The coordinating thread is what lets this method return at once, since awaitTermination
        // blocks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Device> devicesFound = new ArrayList<>();
                ExecutorService pool = Executors.newFixedThreadPool(THREADS);
                // Skips 0 and 255, the network and broadcast addresses of a /24. This machine's
                // own address is among those pinged.
                for (int i = 1; i < 255; i++) {
                    final String ip = prefix + i;
                    pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            Device device = ping(ip);
                            if (device != null) {
                                // Holding the lock for both the add and the callback keeps
                                // callbacks one at a time. A slow listener therefore holds up
                                // every other answering task.
                                synchronized (devicesFound) {
                                    devicesFound.add(device);
                                    listener.onDeviceFound(device);
                                }
                            }
                        }
                    });
                }
                pool.shutdown();
                try {
                    // On interrupt, the flag is set again and onFinished still runs.
                    pool.awaitTermination(1, TimeUnit.HOURS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                listener.onFinished(devicesFound);
            }
        }).start();
        return this;
    }

    private static Device ping(String ip) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            long start = System.nanoTime();
            if (!address.isReachable(TIMEOUT_MS)) {
                return null;
            }
            Device device = new Device();
            // Only isReachable is timed. For example, 2,500,000 ns becomes 2.5f ms.
            device.time = (System.nanoTime() - start) / 1e6f;
            device.ip = ip;
            // When no name is found, this gives back the address text, as HistoryTest sees for
            // 10.77.0.2.
            device.hostname = address.getCanonicalHostName();
            device.mac = macOf(ip);
            return device;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The MAC that the ARP table holds for the address, or null.
     */
    private static String macOf(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Rows of /proc/net/arp hold IP address, HW type, flags, HW address, mask and
                // device, so column 3 is the MAC. The header line never equals an address.
                String[] columns = line.trim().split("\\s+");
                if (columns.length > 3 && columns[0].equals(ip) && !columns[3].equals("00:00:00:00:00:00")) {
                    return columns[3];
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
