/*
 * Shared stateless error handler for the screen-lifecycle events chain; it logs the failure, and
 * that chain then stops.
 */
package com.ad.analytiall_adapter;

import rx.functions.Action1;

final class EventErrorHandler implements Action1 {
    private static final EventErrorHandler instance = new EventErrorHandler();

    private EventErrorHandler() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        AnalytiallAdapter.logEventError((Throwable) throwable);
    }
}
