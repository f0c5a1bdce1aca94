/*
 * Runs the real subnet scan from the local address, without Robolectric, on the test network where
 * two hosts answer. Each onDeviceFound call holds for 300 ms while counting how many calls are
 * running at once, so calls that ran concurrently would show up as overlaps. onFinished releases a
 * latch, and the assertions then ask for each host reported once, no overlap, and one finish
 * carrying both devices.
 */
package com.example.wifiscanner;

import static org.junit.Assert.assertEquals;

import com.example.wifiscanner.pingOfdevices.Device;
import com.example.wifiscanner.pingOfdevices.SubnetDevices;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The scan's rules, on the test network where only 10.77.0.1 and 10.77.0.2 answer. */
public class SubnetDevicesTest {

    @Test
    public void reportsOnlyAnsweringHostsOneAtATimeThenFinishesOnceWithAll() throws Exception {
        List<String> found = new ArrayList<>();
        List<ArrayList<Device>> finished = new ArrayList<>();
        // inside counts the onDeviceFound calls running now. overlaps counts each entry made while
        // another call was still inside.
        AtomicInteger inside = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        SubnetDevices.fromLocalAddress().findDevices(new SubnetDevices.OnSubnetDeviceFound() {
            @Override
            public void onDeviceFound(Device device) {
                if (inside.incrementAndGet() > 1) {
                    overlaps.incrementAndGet();
                }
                found.add(device.ip);
                try {
                    // The 300 ms pause widens the window, so two calls made at once would be seen
                    // overlapping.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                inside.decrementAndGet();
            }

            @Override
            public void onFinished(ArrayList<Device> devicesFound) {
                finished.add(devicesFound);
                done.countDown();
            }
        });
        // Waits at most 60 s. The await result is ignored, so a timeout reaches the assertions
        // with whatever has arrived.
        done.await(60, TimeUnit.SECONDS);
        // The extra 500 ms lets a late onDeviceFound or a second onFinished land before the counts
        // are read.
        Thread.sleep(500);
        assertEquals(new TreeSet<>(List.of("10.77.0.1", "10.77.0.2")), new TreeSet<>(found));
        // The set check gives the addresses, and the size of 2 rules out a host being reported
        // twice.
        assertEquals(2, found.size());
        assertEquals(0, overlaps.get());
        assertEquals(1, finished.size());
        assertEquals(2, finished.get(0).size());
    }
}
