package com.velvetec.indoor.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.velvetec.indoor.beacon.core.nearby.entity.GCBeacon;
import com.velvetec.indoor.beacon.lib.Beacon$1;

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

    /** Beacon's creator reaches its class by a hidden id (9850), which no lookup resolves. */
    @Test
    public void beaconCreatorStopsAtItsHiddenClass() {
        Parcel parcel = Parcel.obtain();
        assertThrows(ClassNotFoundException.class, () -> new Beacon$1().createFromParcel(parcel));
        parcel.recycle();
    }
}
