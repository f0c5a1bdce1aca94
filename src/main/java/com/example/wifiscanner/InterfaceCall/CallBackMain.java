/*
 * Single-method callback that a host implements so that others can trigger its scan.
 */
package com.example.wifiscanner.InterfaceCall;

public interface CallBackMain {
    public void callOnScanMain();
}
