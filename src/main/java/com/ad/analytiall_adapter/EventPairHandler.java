/*
 * Shared stateless Action1 that passes screen-event and activity-result pairs to reportEvent; two
 * separate chains subscribe it.
 */
package com.ad.analytiall_adapter;

import android.util.Pair;

import rx.functions.Action1;

final class EventPairHandler implements Action1 {
    private static final EventPairHandler instance = new EventPairHandler();

    private EventPairHandler() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object pair) {
        AnalytiallAdapter.reportEvent((Pair) pair);
    }
}
