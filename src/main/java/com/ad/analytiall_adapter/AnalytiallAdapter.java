package com.ad.analytiall_adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;

import java.util.Map;
import java.util.UUID;

import rx.Observable;

/**
 * Reports the bus's events to Analytiall. This stub build ("3.0.0-STUB-SNAPSHOT") writes each
 * report to the log under the tag Analytiall instead of sending it.
 */
public class AnalytiallAdapter extends Wrapper {
    private static final String TAG = "Analytiall";

    static {
        Observable created = Rx.subscribe(events, "wrapper_on_create").map(BaseMapMapper.create());
        Observable users = created.flatMap(ActivityMapper.create()).share();
        users.zipWith(created, StringActivityCombiner.create())
                .subscribe(FirstPairHandler.create(), FirstErrorHandler.create());
        Rx.subscribe(events, "activity_on_destroy").map(BaseMapMapper.create())
                .withLatestFrom(users, ActivityStringCombiner.create())
                .subscribe(SecondPairHandler.create(), SecondErrorHandler.create());
        Rx.subscribe(events, "activity_on_start", "activity_on_resume", "activity_on_pause",
                "activity_on_stop", "activity_on_back_pressed",
                "activity_on_configuration_changed", "activity_on_attached_to_window")
                .map(FirstMapMapper.create())
                .subscribe(ThirdPairHandler.create(), ThirdErrorHandler.create());
        Rx.subscribe(events, "gdpr_on_result").map(SecondMapMapper.create())
                .subscribe(ThirdPairHandlerAlt.create(), FourthErrorHandler.create());
        Rx.subscribe(events, "internet_on_check").map(ThirdMapMapper.create())
                .subscribe(ThirdPairHandlerAlt.create(), FifthErrorHandler.create());
        Rx.subscribe(events, "activity_on_activity_result").map(FourthMapMapper.create())
                .subscribe(ThirdPairHandler.create(), SixthErrorHandler.create());
    }

    static Activity access$lambda$0(Map event) {
        return (Activity) event.get("value");
    }

    static Pair access$lambda$1(Map event) {
        return new Pair<>(event.get("event"), access$lambda$0(event).getLocalClassName());
    }

    static Pair access$lambda$2(Map event) {
        return new Pair<>("gdpr", event.get("value"));
    }

    static String lambda$null$0(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Activity.MODE_PRIVATE);
        if (!prefs.contains("user")) {
            prefs.edit().putString("user", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("user", null);
    }

    static Observable lambda$static$1(Activity activity) {
        return Observable.fromCallable(ActivityCallable.create(activity));
    }

    static Pair lambda$static$2(Activity activity, String user) {
        return new Pair<>(user, activity.getLocalClassName());
    }

    static Pair lambda$static$3(String user, Activity activity) {
        return lambda$static$2(activity, user);
    }

    static void lambda$static$4(Throwable error) {
        Log.e(TAG, "start chain failed", error);
    }

    static void lambda$static$5(Throwable error) {
        Log.e(TAG, "end chain failed", error);
    }

    static void lambda$static$6(Pair pair) {
        Log.i(TAG, "start " + config.optString("AnalytiallID") + " user " + pair.first
                + " screen " + pair.second);
    }

    static void lambda$static$7(Throwable error) {
        Log.e(TAG, "events chain failed", error);
    }

    static void lambda$static$8(Pair pair) {
        Log.i(TAG, "end user " + pair.first + " screen " + pair.second);
    }

    static void lambda$static$9(Throwable error) {
        Log.e(TAG, "consent chain failed", error);
    }

    static void lambda$static$10(Pair pair) {
        Log.i(TAG, "event " + pair.first + " " + pair.second);
    }

    static void lambda$static$11(Throwable error) {
        Log.e(TAG, "online chain failed", error);
    }

    static Pair lambda$static$12(Map event) {
        return new Pair<>("online", event.get("value"));
    }

    static Pair lambda$static$13(Map event) {
        return new Pair<>("activity_result", "request " + event.get("requestCode") + " result "
                + event.get("resultCode"));
    }

    static void lambda$static$14(Pair pair) {
        Log.i(TAG, "property " + pair.first + " " + pair.second);
    }

    static void lambda$static$15(Throwable error) {
        Log.e(TAG, "result chain failed", error);
    }
}
