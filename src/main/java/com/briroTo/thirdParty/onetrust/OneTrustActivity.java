/*
 * Hosts the consent banner: it hands itself to the OneTrust singleton when created and releases
 * the receiver and pending request when destroyed.
 */
package com.briroTo.thirdParty.onetrust;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class OneTrustActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OneTrust.getInstance().registerOneTrustActivity(this);
    }

    @Override
    protected void onDestroy() {
        OneTrust.getInstance().unregisterOneTrustActivity();

        super.onDestroy();
    }
}
