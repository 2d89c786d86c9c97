/*
 * Base activity that tells subclasses about connectivity through onNetworkStateChanged. onStart
 * may register a connectivity broadcast receiver, and both onStop and onDestroy unregister it. The
 * isReceiverRegistered flag records which of those states holds. Each broadcast hands the subclass
 * a freshly checked availability value.
 */
package com.alrilia.railojatri.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.alrilia.railojatri.utils.AppUtils;

import java.util.LinkedHashMap;

public abstract class BaseNetworkActivity extends AppCompatActivity {

    private boolean isReceiverRegistered;

    public BaseNetworkActivity() {
        new LinkedHashMap<>();
    }

    private void unregisterReceiverIfNeeded() {
        if (isReceiverRegistered) unregisterReceiver(connectivityReceiver);
        // Clearing the flag means the second call (onStop, then onDestroy) skips
        // unregisterReceiver. That call throws IllegalArgumentException for a receiver that is not
        // registered.
        isReceiverRegistered = false;
    }

    public abstract void onNetworkStateChanged(boolean isAvailable);

    @Override
    protected void onStart() {
        super.onStart();
        // Listen for connectivity changes only while the network is unavailable
        if (!AppUtils.INSTANCE.isNetworkAvailable(this)) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, intentFilter);
            isReceiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiverIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiverIfNeeded();
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Availability is checked again here rather than read from the intent. The receiver
            // stays registered after the network returns, until onStop.
            onNetworkStateChanged(AppUtils.INSTANCE.isNetworkAvailable(context));
        }
    };
}
