/*
 * Shared stateless error handler for the gdpr_on_result chain; it logs the failure, and that chain
 * then stops receiving events.
 */
package com.ad.analytiall_adapter;

import rx.functions.Action1;

final class ConsentErrorHandler implements Action1 {
    private static final ConsentErrorHandler instance = new ConsentErrorHandler();

    private ConsentErrorHandler() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        AnalytiallAdapter.logConsentError((Throwable) throwable);
    }
}
