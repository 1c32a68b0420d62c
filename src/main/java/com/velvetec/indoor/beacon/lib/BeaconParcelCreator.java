package com.velvetec.indoor.beacon.lib;

import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.internal.ResultCallback;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

/**
 * Creator whose target class is found by reflection rather than named, so results are typed as
 * Object.
 */
public class BeaconParcelCreator
implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        try {
            try {
                Object[] objectArray = new Object[]{parcel};
                // The target class is resolved reflectively; its Parcel constructor is cached.
                Object constructor = ResultCallback.getApMldMacAddress.get(-159569720);
                // The first call finds the Parcel constructor and caches it under this key, so
                // later calls reuse it.
                if (constructor == null) {
                    constructor = ((Class)ResultCallback.cancel(9850 + (ViewConfiguration.getPressedStateDuration() >> 16), (char)(23539 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), 50 - TextUtils.getOffsetBefore("", 0))).getDeclaredConstructor(Parcel.class);
                    ResultCallback.getApMldMacAddress.put(-159569720, constructor);
                }
                return ((Constructor)constructor).newInstance(objectArray);
            }
            catch (Throwable throwable) {
                // Reflection wraps what the constructor throws, so its cause is rethrown instead.
                // Any throwable with a cause is unwrapped this way.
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
        float minVolume = AudioTrack.getMinVolume();
        // The array gets the resolved class as its runtime component type. The cast to Object[]
        // holds for any reference class.
        return (Object[])Array.newInstance((Class)ResultCallback.cancel(9851 - Long.signum(ViewConfiguration.getZoomControlsTimeout()), (char)(23491 + AndroidCharacter.getMirror('0')), 50 + (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))), size);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
