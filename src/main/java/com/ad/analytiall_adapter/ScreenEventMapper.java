/*
 * Shared stateless Func1 that turns a screen-lifecycle event map into an (event name, activity
 * local class name) pair.
 */
package com.ad.analytiall_adapter;

import java.util.Map;

import rx.functions.Func1;

final class ScreenEventMapper implements Func1 {
    private static final ScreenEventMapper instance = new ScreenEventMapper();

    private ScreenEventMapper() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object map) {
        return AnalytiallAdapter.screenEvent((Map) map);
    }
}
