package com.velvetec.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's broadcast receiver, which an integrating app declares in its manifest. What it does
 * with a broadcast is not in this tree; the integration check looks only for its declaration.
 */
public class VelveTecClientBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
