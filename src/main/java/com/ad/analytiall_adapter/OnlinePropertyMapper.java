/*
 * Shared stateless Func1 that turns an internet_on_check event map into an ("online", value) pair
 * for the property reporter.
 */
package com.ad.analytiall_adapter;

import java.util.Map;

import rx.functions.Func1;

final class OnlinePropertyMapper implements Func1 {
    private static final OnlinePropertyMapper instance = new OnlinePropertyMapper();

    private OnlinePropertyMapper() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object map) {
        return AnalytiallAdapter.onlineProperty((Map) map);
    }
}
