/*
 * Tests the game activity against the logging player view and the bus. It covers the layout and
 * wrapper load at launch, the order of player calls against bus events, and the routing of input,
 * memory levels, configuration, focus, intents, results, back and the window attach.
 */
package com.pelmevex.GlobalTanksArenagp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.ad.wrapper.Wrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Every bus event seen since the launch, in order.
     */
    private final List<Map<String, Object>> events = new ArrayList<>();
    private Subscription subscription;
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // Bus events are logged too, so that the log shows their order against the player's calls.
        subscription = Wrapper.events.subscribe(event -> {
            events.add(event);
            Log.i("bus", (String) event.get("event"));
        });
        // Subscribing first lets the list start with this launch's wrapper_on_create event.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void unsubscribe() {
        // The bus is static, so the subscription must end with the test.
        subscription.unsubscribe();
    }

    private List<String> calls() {
        // Player calls and bus event names, interleaved in the order they were logged.
        return ShadowLog.getLogs().stream().filter(item -> item.tag.matches("Unity|bus"))
                .map(item -> item.msg).collect(Collectors.toList());
    }

    private List<String> names() {
        return events.stream().map(event -> (String) event.get("event"))
                .collect(Collectors.toList());
    }

    private Map<String, Object> last(String name) {
        // Latest event of that name; if there is none, lastIndexOf gives -1 and get throws,
        // failing the test.
        return events.get(names().lastIndexOf(name));
    }

    @Test
    public void launchShowsThePlayerAndLoadsTheWrapper() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        // Wrapper.create parsed the config and exposes its AnalytiallID.
        assertEquals("YOUR_ANALYTIALL_ID", Wrapper.config.optString("AnalytiallID"));
        // The wrapper is loaded before the activity's create event goes out, and wrapper_on_create
        // carries the activity.
        assertEquals(List.of("wrapper_on_create", "activity_on_create"), names().subList(0, 2));
        assertSame(activity, events.get(0).get("value"));
    }

    @Test
    public void lifecycleReachesPlayerAndBusInTheCommentedOrder() {
        controller.pause().stop().destroy();
        // Going up, the player starts and resumes before the bus hears. Going down, the bus hears
        // pause, stop and destroy before the player acts.
        List<String> expected = List.of("start", "activity_on_start", "resume",
                "activity_on_resume", "activity_on_pause", "pause", "activity_on_stop", "stop",
                "activity_on_destroy", "destroy");
        List<String> calls = calls();
        // retainAll drops the other lines, such as the player's constructor and other bus events,
        // but keeps repeats, so a doubled call breaks the equality.
        calls.retainAll(expected);
        assertEquals(expected, calls);
    }

    @Test
    public void inputReachesThePlayerAndItsAnswerIsReturned() {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // This constructor makes an ACTION_MULTIPLE key event that carries a string of characters.
        KeyEvent multiple = new KeyEvent(now, "tank", 0, 0);
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        // Scroll events come from pointer devices, so the event is given a mouse source.
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchKeyEvent(down));
        assertTrue(activity.dispatchKeyEvent(up));
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(scroll));
        // Each event must reach the player, which logs it by its toString, and the player's true
        // answer must come back from dispatch.
        for (Object event : List.of(down, up, multiple, touch, scroll)) {
            assertTrue(calls().contains("injectEvent " + event));
        }
    }

    @Test
    public void onlyCriticalMemoryLevelsReachThePlayer() {
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // A low-memory call passes on, but a running-low trim level does not.
        assertEquals(1, Collections.frequency(calls(), "lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // The critical trim level passes on as a second lowMemory call.
        assertEquals(2, Collections.frequency(calls(), "lowMemory"));
    }

    @Test
    public void configurationAndFocusChangesReachThePlayer() {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        activity.onWindowFocusChanged(false);
        // The config sent to the bus carries the new orientation, and the player received the same
        // config, matched by its text.
        Configuration published =
                (Configuration) last("activity_on_configuration_changed").get("config");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, published.orientation);
        assertTrue(calls().contains("configurationChanged " + published));
        assertTrue(calls().contains("windowFocusChanged false"));
    }

    @Test
    public void aNewIntentBecomesTheIntent() {
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        // The new intent replaces the one returned by getIntent.
        assertSame(intent, activity.getIntent());
    }

    @Test
    public void resultsAndBackReachTheBus() {
        Intent data = new Intent();
        // Called directly, so the published codes are exactly the ones given, boxed as Integer.
        activity.onActivityResult(7, Activity.RESULT_OK, data);
        Map<String, Object> result = last("activity_on_activity_result");
        assertEquals(List.of(7, Activity.RESULT_OK, data),
                List.of(result.get("requestCode"), result.get("resultCode"), result.get("data")));
        activity.onBackPressed();
        assertSame(activity, last("activity_on_back_pressed").get("value"));
        // Back is published, and the activity also finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attachingToTheWindowIsPublished() {
        Map<String, Object> attached = last("activity_on_attached_to_window");
        assertSame(activity, attached.get("value"));
        // Unlike the callbacks sent through ActivityLifecycle, the attach event names Wrapper as
        // its sender.
        assertEquals("Wrapper", attached.get("from"));
    }
}
