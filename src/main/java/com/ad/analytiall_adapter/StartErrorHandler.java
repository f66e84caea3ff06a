/*
 * Shared stateless error handler for the wrapper_on_create start chain; it logs the failure, and
 * that chain then stops.
 */
package com.ad.analytiall_adapter;

import rx.functions.Action1;

final class StartErrorHandler implements Action1 {
    private static final StartErrorHandler instance = new StartErrorHandler();

    private StartErrorHandler() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        AnalytiallAdapter.logStartError((Throwable) throwable);
    }
}
