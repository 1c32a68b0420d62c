package com.velvetec.indoor.beacon.core.nearby.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Immutable beacon reading that can be passed between components as a Parcel. The strings may be
 * null, and equals and hashCode handle that.
 */
public class GCBeacon
implements Parcelable {
    /**
     * Android finds this field by the name CREATOR when reading the parcel, so it must keep that
     * name and stay public static.
     */
    public static final Parcelable.Creator<GCBeacon> CREATOR = new Parcelable.Creator<GCBeacon>(){

        public GCBeacon[] newArray(int size) {
            return new GCBeacon[size];
        }

        public GCBeacon createFromParcel(Parcel parcel) {
            return new GCBeacon(parcel);
        }
    };
    private final String uuid;
    private final String major;
    private final String minor;
    private final String bluetoothAddress;
    private final int averageRssi;
    private final int numberOfSamples;
    private final int txPower;
    private final int manufacturer;

    public GCBeacon(String uuid, String major, String minor, String bluetoothAddress, int averageRssi, int numberOfSamples, int txPower, int manufacturer) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.bluetoothAddress = bluetoothAddress;
        this.averageRssi = averageRssi;
        this.numberOfSamples = numberOfSamples;
        this.txPower = txPower;
        this.manufacturer = manufacturer;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: four strings, then four
     * ints. Changing one side without the other shifts every later value.
     */
    protected GCBeacon(Parcel parcel) {
        this.uuid = parcel.readString();
        this.major = parcel.readString();
        this.minor = parcel.readString();
        this.bluetoothAddress = parcel.readString();
        this.averageRssi = parcel.readInt();
        this.numberOfSamples = parcel.readInt();
        this.txPower = parcel.readInt();
        this.manufacturer = parcel.readInt();
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getMajor() {
        return this.major;
    }

    public String getMinor() {
        return this.minor;
    }

    public String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    public int getAverageRssi() {
        return this.averageRssi;
    }

    public int getNumberOfSamples() {
        return this.numberOfSamples;
    }

    public int getTxPower() {
        return this.txPower;
    }

    public int getManufacturer() {
        return this.manufacturer;
    }

    /**
     * Compares all eight fields. Strings go through Objects.equals, so two nulls count as equal.
     */
    public boolean equals(Object object) {
        if (object instanceof GCBeacon) {
            GCBeacon other = (GCBeacon)object;
            if (!Objects.equals(this.uuid, other.uuid)) {
                return false;
            }
            if (!Objects.equals(this.major, other.major)) {
                return false;
            }
            if (!Objects.equals(this.minor, other.minor)) {
                return false;
            }
            if (!Objects.equals(this.bluetoothAddress, other.bluetoothAddress)) {
                return false;
            }
            if (this.averageRssi != other.averageRssi) {
                return false;
            }
            if (this.numberOfSamples != other.numberOfSamples) {
                return false;
            }
            if (this.txPower != other.txPower) {
                return false;
            }
            return this.manufacturer == other.manufacturer;
        }
        // Anything that is not a GCBeacon, null included, falls to identity comparison, which
        // gives false here.
        return super.equals(object);
    }

    /**
     * Uses the same eight fields as equals, so equal beacons get equal hashes. A null string adds
     * 0, and int overflow just wraps.
     */
    public int hashCode() {
        int result = Objects.hashCode(this.uuid);
        result = result * 31 + Objects.hashCode(this.major);
        result = result * 31 + Objects.hashCode(this.minor);
        result = result * 31 + Objects.hashCode(this.bluetoothAddress);
        result = result * 31 + this.averageRssi;
        result = result * 31 + this.numberOfSamples;
        result = result * 31 + this.txPower;
        return result * 31 + this.manufacturer;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format. The Parcel constructor reads it back field by field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uuid);
        parcel.writeString(this.major);
        parcel.writeString(this.minor);
        parcel.writeString(this.bluetoothAddress);
        parcel.writeInt(this.averageRssi);
        parcel.writeInt(this.numberOfSamples);
        parcel.writeInt(this.txPower);
        parcel.writeInt(this.manufacturer);
    }
}
