/*
 * Shared stateless Func2 for zipWith in the start chain: casts the user id and the created
 * Activity and builds the (user, screen) pair.
 */
package com.ad.analytiall_adapter;

import android.app.Activity;

import rx.functions.Func2;

final class StringActivityCombiner implements Func2 {
    private static final StringActivityCombiner instance = new StringActivityCombiner();

    private StringActivityCombiner() {
    }

    public static Func2 create() {
        return instance;
    }

    @Override
    public Object call(Object value, Object activity) {
        return AnalytiallAdapter.startPair((String) value, (Activity) activity);
    }
}
