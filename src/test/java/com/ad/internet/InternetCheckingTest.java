/*
 * Checks that a resume shows the offline toast only when offline, and that every resume publishes
 * what it found.
 */
package com.ad.internet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.pelmevex.GlobalTanksArenagp.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class InternetCheckingTest {
    @Test
    public void resumeTellsThePlayerWhenOfflineAndPublishesTheAnswer() {
        List<Object> answers = new ArrayList<>();
        Subscription subscription = Rx.subscribe(Wrapper.events, "internet_on_check")
                .subscribe(event -> answers.add(event.get("value")));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // With no active network, the launch's first resume counts as offline: toast one, false
        // published.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // A network that exists but is disconnected is offline too: toast two, false published.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        controller.pause().resume();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Once connected, no toast appears and true is published.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        controller.pause().resume();
        // Unsubscribing before the checks keeps a failing assert from leaving the listener on the
        // static bus.
        subscription.unsubscribe();
        // The count stays at 2, from the two offline resumes.
        assertEquals(2, ShadowToast.shownToastCount());
        // One answer per resume, in order: launch, disconnected, connected.
        assertEquals(List.of(false, false, true), answers);
    }
}
