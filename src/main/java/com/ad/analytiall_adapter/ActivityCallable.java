/*
 * Wraps one Activity in a Callable whose call reads, or first creates, that activity's stored user
 * id through AnalytiallAdapter.userId, so the work runs only when called.
 */
package com.ad.analytiall_adapter;

import android.app.Activity;

import java.util.concurrent.Callable;

final class ActivityCallable implements Callable {
    private final Activity activity;

    private ActivityCallable(Activity activity) {
        this.activity = activity;
    }

    public static Callable create(Activity activity) {
        return new ActivityCallable(activity);
    }

    @Override
    public Object call() {
        return AnalytiallAdapter.userId(activity);
    }
}
