/*
 * Turns bus events into log lines. A static initializer wires six RxJava chains on the inherited
 * events stream; each maps an event map to a Pair, hands it to a report method, and uses a
 * matching log method as its error handler. The start and destroy chains share one stream of
 * per-activity user ids, read from SharedPreferences, so both tag screen names with the same kind
 * of id. The helpers are static and package-private and are reached through the singleton Func and
 * Action classes beside them.
 */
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
        // This mapped stream is not shared, so the flatMap below and zipWith each subscribe to it
        // separately and each receive every created activity.
        Observable created = Rx.subscribe(events, "wrapper_on_create")
                .map(EventActivityMapper.create());
        // share() multicasts each id to the start and destroy chains instead of running the
        // callable once per subscriber.
        Observable users = created.flatMap(ActivityMapper.create()).share();
        // zipWith pairs the nth user id with the nth created activity, so the two line up only
        // while every created event yields exactly one id.
        users.zipWith(created, StringActivityCombiner.create())
                .subscribe(StartPairHandler.create(), StartErrorHandler.create());
        // withLatestFrom drops destroy events that come before any user id; otherwise it pairs the
        // activity with the most recent id, which need not be the one made for that activity.
        Rx.subscribe(events, "activity_on_destroy").map(EventActivityMapper.create())
                .withLatestFrom(users, ActivityStringCombiner.create())
                .subscribe(EndPairHandler.create(), EndErrorHandler.create());
        // As with every chain here, after the error handler logs a failure this subscription ends,
        // so later events of these names go unreported.
        Rx.subscribe(events, "activity_on_start", "activity_on_resume", "activity_on_pause",
                "activity_on_stop", "activity_on_back_pressed",
                "activity_on_configuration_changed", "activity_on_attached_to_window")
                .map(ScreenEventMapper.create())
                .subscribe(EventPairHandler.create(), EventErrorHandler.create());
        Rx.subscribe(events, "gdpr_on_result").map(ConsentPropertyMapper.create())
                .subscribe(PropertyPairHandler.create(), ConsentErrorHandler.create());
        Rx.subscribe(events, "internet_on_check").map(OnlinePropertyMapper.create())
                .subscribe(PropertyPairHandler.create(), OnlineErrorHandler.create());
        Rx.subscribe(events, "activity_on_activity_result").map(ActivityResultMapper.create())
                .subscribe(EventPairHandler.create(), ResultErrorHandler.create());
    }

    /**
     * Throws ClassCastException when "value" is not an Activity; inside map that failure reaches
     * the chain's error handler.
     */
    static Activity activityOf(Map event) {
        return (Activity) event.get("value");
    }

    static Pair screenEvent(Map event) {
        return new Pair<>(event.get("event"), activityOf(event).getLocalClassName());
    }

    static Pair consentProperty(Map event) {
        return new Pair<>("gdpr", event.get("value"));
    }

    /**
     * Keeps one id per app in the private preferences file named by TAG: the first call stores a
     * random UUID, and later calls return it. apply() updates the in-memory preferences at once,
     * so the getString below sees the new id before the disk write ends.
     */
    static String userId(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Activity.MODE_PRIVATE);
        if (!prefs.contains("user")) {
            prefs.edit().putString("user", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("user", null);
    }

    static Observable observeUserId(Activity activity) {
        return Observable.fromCallable(ActivityCallable.create(activity));
    }

    static Pair endPair(Activity activity, String user) {
        return new Pair<>(user, activity.getLocalClassName());
    }

    /**
     * Same pair as endPair; only the parameter order differs, to match zipWith's (user id,
     * activity) order.
     */
    static Pair startPair(String user, Activity activity) {
        return endPair(activity, user);
    }

    static void logStartError(Throwable error) {
        Log.e(TAG, "start chain failed", error);
    }

    static void logEndError(Throwable error) {
        Log.e(TAG, "end chain failed", error);
    }

    /**
     * The ID is read from the inherited config on every report rather than once at startup.
     */
    static void reportStart(Pair pair) {
        Log.i(TAG, "start " + config.optString("AnalytiallID") + " user " + pair.first
                + " screen " + pair.second);
    }

    static void logEventError(Throwable error) {
        Log.e(TAG, "events chain failed", error);
    }

    static void reportEnd(Pair pair) {
        Log.i(TAG, "end user " + pair.first + " screen " + pair.second);
    }

    static void logConsentError(Throwable error) {
        Log.e(TAG, "consent chain failed", error);
    }

    static void reportEvent(Pair pair) {
        Log.i(TAG, "event " + pair.first + " " + pair.second);
    }

    static void logOnlineError(Throwable error) {
        Log.e(TAG, "online chain failed", error);
    }

    static Pair onlineProperty(Map event) {
        return new Pair<>("online", event.get("value"));
    }

    /**
     * Missing codes print as null; for example, requestCode 7 and resultCode -1 give "request 7
     * result -1".
     */
    static Pair activityResultEvent(Map event) {
        return new Pair<>("activity_result", "request " + event.get("requestCode") + " result "
                + event.get("resultCode"));
    }

    static void reportProperty(Pair pair) {
        Log.i(TAG, "property " + pair.first + " " + pair.second);
    }

    static void logResultError(Throwable error) {
        Log.e(TAG, "result chain failed", error);
    }
}
