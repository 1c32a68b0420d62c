package com.velvetec.indoor.beacon.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.velvetec.internal.ResultCallback;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

/**
 * Creator whose target class is found by reflection rather than named, so instances and arrays
 * come back typed as Object.
 */
public class SuperBeaconParcelCreator
implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        try {
            try {
                Object[] objectArray = new Object[]{parcel};
                // The target class is resolved reflectively; its Parcel constructor is cached.
                Object constructor = ResultCallback.getApMldMacAddress.get(476795435);
                // The first call looks up the constructor and caches it under this key, so later
                // calls skip the lookup.
                if (constructor == null) {
                    constructor = ((Class)ResultCallback.cancel(8881 - ExpandableListView.getPackedPositionGroup(0L), (char)TextUtils.indexOf("", "", 0, 0), 49 + Long.signum(Process.getElapsedCpuTime()))).getDeclaredConstructor(Parcel.class);
                    ResultCallback.getApMldMacAddress.put(476795435, constructor);
                }
                return ((Constructor)constructor).newInstance(objectArray);
            }
            catch (Throwable throwable) {
                // Reflection wraps what the constructor throws, so the cause is rethrown instead.
                // Any throwable that has a cause is unwrapped this way, not only reflection
                // wrappers.
                throw throwable.getCause() == null ? throwable : throwable.getCause();
            }
        }
        catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object[] newArray(int size) {
        float length = PointF.length(0.0f, 0.0f);
        // Array.newInstance gives the array the resolved class as its runtime component type. The
        // cast to Object[] holds for any reference class.
        return (Object[])Array.newInstance((Class)ResultCallback.cancel(8881 + Color.green(0), (char)(length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), 49 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), size);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
