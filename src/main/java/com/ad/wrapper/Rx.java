/*
 * Builds bus events as maps of "event", "from" and the publisher's key-value pairs, and selects
 * them by event name.
 */
package com.ad.wrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;

/**
 * Publishes and selects the bus's events: maps holding "event", "from" and the publisher's keys.
 */
public final class Rx {
    private Rx() {
    }

    public static void publish(Observer<Map<String, Object>> subject, String event, String from,
            Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", event);
        map.put("from", from);
        // Arguments are read in pairs, so an odd trailing key is dropped: ("a", 1, "b") puts only
        // a=1. A key named event or from overwrites the value set above.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        subject.onNext(map);
    }

    public static Observable<Map<String, Object>> subscribe(Observable<Map<String, Object>> subject,
            String... names) {
        List<String> wanted = Arrays.asList(names);
        return subject.filter(map -> wanted.contains(map.get("event")));
    }
}
