package com.velvetec.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's boot receiver, which an integrating app declares in its manifest. What it starts after
 * a boot is not in this tree; the integration check looks only for its declaration.
 */
public class VelveTecClientBootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
