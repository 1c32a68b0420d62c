/*
 * Mutable holder for a Bluetooth scan: a caller-set count plus a device list created empty in the
 * constructor, which the class never updates itself.
 */
package com.velvetec.core;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothScanState {
    private int count;
    private List<BluetoothDevice> devices;

    public BluetoothScanState() {
        super();
        this.count = 0;
        this.devices = new ArrayList();
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the field itself rather than a copy, so callers add devices to the list directly.
     */
    public final List<BluetoothDevice> getDevices() {
        return this.devices;
    }
}
