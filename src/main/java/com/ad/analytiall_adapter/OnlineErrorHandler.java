/*
 * Shared stateless error handler for the internet_on_check chain; it logs the failure, and that
 * chain then stops receiving events.
 */
package com.ad.analytiall_adapter;

import rx.functions.Action1;

final class OnlineErrorHandler implements Action1 {
    private static final OnlineErrorHandler instance = new OnlineErrorHandler();

    private OnlineErrorHandler() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        AnalytiallAdapter.logOnlineError((Throwable) throwable);
    }
}
