/*
 * Turns each activity callback it is given into one event on Wrapper.events, with the activity
 * under "value" and any extra arguments under their own keys. The activity must call these itself,
 * and publishing hands the event to the bus's current subscribers before the method returns.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Hands the activity's callbacks to the modules as events on {@link Wrapper#events}.
 */
public final class ActivityLifecycle {
    /**
     * Sender name put under "from" in every event published here.
     */
    private static final String FROM = "ActivityLifecycle";

    private ActivityLifecycle() {
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is null on a first launch and is published as it is.
        Rx.publish(Wrapper.events, "activity_on_create", FROM, "value", activity,
                "savedInstanceState", savedInstanceState);
    }

    public static void onStart(Activity activity) {
        Rx.publish(Wrapper.events, "activity_on_start", FROM, "value", activity);
    }

    public static void onResume(Activity activity) {
        Rx.publish(Wrapper.events, "activity_on_resume", FROM, "value", activity);
    }

    public static void onPause(Activity activity) {
        Rx.publish(Wrapper.events, "activity_on_pause", FROM, "value", activity);
    }

    public static void onStop(Activity activity) {
        Rx.publish(Wrapper.events, "activity_on_stop", FROM, "value", activity);
    }

    public static void onDestroy(Activity activity) {
        Rx.publish(Wrapper.events, "activity_on_destroy", FROM, "value", activity);
    }

    public static void onBackPressed(Activity activity) {
        Rx.publish(Wrapper.events, "activity_on_back_pressed", FROM, "value", activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration config) {
        Rx.publish(Wrapper.events, "activity_on_configuration_changed", FROM,
                "value", activity, "config", config);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent data) {
        // The int codes are stored boxed as Integer, so subscribers compare them as objects.
        Rx.publish(Wrapper.events, "activity_on_activity_result", FROM,
                "value", activity, "requestCode", requestCode, "resultCode", resultCode,
                "data", data);
    }
}
