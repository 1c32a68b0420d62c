package com.velvetec.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's service for warming up the location providers, which an integrating app declares in
 * its manifest. The warm-up itself runs in WarmUpLocationProvidersWorker; the integration check
 * looks only for this declaration. It cannot be bound.
 */
public class WarmingUpLocationProvidersService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
