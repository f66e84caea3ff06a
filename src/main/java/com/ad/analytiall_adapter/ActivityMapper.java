/*
 * Shared stateless Func1 that turns each created Activity into a one-item Observable of its user
 * id, for the start chain's flatMap.
 */
package com.ad.analytiall_adapter;

import android.app.Activity;

import rx.functions.Func1;

final class ActivityMapper implements Func1 {
    private static final ActivityMapper instance = new ActivityMapper();

    private ActivityMapper() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object activity) {
        return AnalytiallAdapter.observeUserId((Activity) activity);
    }
}
