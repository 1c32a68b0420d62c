package com.velvetec.indoor.beacon;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.velvetec.indoor.beacon.core.nearby.entity.GCBeacon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconParcelTest {

    @Test
    public void gcBeaconRoundTripsThroughAParcel() {
        GCBeacon beacon = new GCBeacon("uuid", "1", null, "AA:BB", -60, 5, -59, 76);
        Parcel parcel = Parcel.obtain();
        beacon.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(beacon, GCBeacon.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
