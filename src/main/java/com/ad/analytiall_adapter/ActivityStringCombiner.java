/*
 * Shared stateless Func2 for withLatestFrom in the destroy chain: casts the destroyed Activity and
 * the latest user id and builds the (user, screen) pair for reportEnd.
 */
package com.ad.analytiall_adapter;

import android.app.Activity;

import rx.functions.Func2;

final class ActivityStringCombiner implements Func2 {
    private static final ActivityStringCombiner instance = new ActivityStringCombiner();

    private ActivityStringCombiner() {
    }

    public static Func2 create() {
        return instance;
    }

    @Override
    public Object call(Object activity, Object value) {
        return AnalytiallAdapter.endPair((Activity) activity, (String) value);
    }
}
