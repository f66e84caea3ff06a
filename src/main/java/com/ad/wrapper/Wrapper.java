package com.ad.wrapper;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * Base of the wrapper's modules and owner of their event bus. A module is a subclass whose static
 * block subscribes to {@link #events}; {@link #create} loads it.
 */
public class Wrapper {
    public static final PublishSubject<Map<String, Object>> events = PublishSubject.create();
    public static JSONObject config;

    public static void create(Activity activity, String json, Class<?>... modules) {
        try {
            config = new JSONObject(json);
            for (Class<?> module : modules) {
                Class.forName(module.getName(), true, module.getClassLoader());
            }
        } catch (JSONException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        Rx.publish(events, "wrapper_on_create", "Wrapper", "value", activity);
    }
}
