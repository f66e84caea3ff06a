/*
 * On each activity_on_resume, reads the active network, shows a long toast when offline, and
 * publishes internet_on_check with the result either way.
 */
package com.ad.internet;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;

/**
 * On each resume checks the active network, tells the player when offline, and publishes
 * internet_on_check.
 */
public class InternetChecking extends Wrapper {
    static {
        Rx.subscribe(events, "activity_on_resume").subscribe(event -> {
            Activity activity = (Activity) event.get("value");
            NetworkInfo network = ((ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network gives null, and a network that exists but is not connected also
            // counts as offline.
            boolean online = network != null && network.isConnected();
            if (!online) {
                Toast.makeText(activity, "No internet connection", Toast.LENGTH_LONG).show();
            }
            Rx.publish(events, "internet_on_check", "InternetChecking", "value", online);
        });
    }
}
