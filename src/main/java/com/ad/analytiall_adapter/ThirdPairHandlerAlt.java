package com.ad.analytiall_adapter;

import android.util.Pair;

import rx.functions.Action1;

/**
 * Stateless singleton; call casts its argument to android.util.Pair, so other types throw
 * ClassCastException.
 */
final class ThirdPairHandlerAlt implements Action1 {
    private static final ThirdPairHandlerAlt instance = new ThirdPairHandlerAlt();

    private ThirdPairHandlerAlt() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object pair) {
        AnalytiallAdapter.reportProperty((Pair) pair);
    }
}
