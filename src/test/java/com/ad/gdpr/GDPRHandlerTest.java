/*
 * Checks the consent dialog on the real activity: the policy page and its fallback, going back,
 * and that each answer is kept, published and not asked for again.
 */
package com.ad.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.pelmevex.GlobalTanksArenagp.R;
import com.pelmevex.GlobalTanksArenagp.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class GDPRHandlerTest {
    private final List<Object> answers = new ArrayList<>();
    private Subscription subscription;
    private Activity activity;
    private Dialog dialog;

    @Before
    public void launch() {
        // Subscribing before the launch catches gdpr_on_result from the first dialog.
        subscription = Rx.subscribe(Wrapper.events, "gdpr_on_result")
                .subscribe(event -> answers.add(event.get("value")));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The dialog shown when the activity attached to its window.
        dialog = ShadowDialog.getLatestDialog();
    }

    @After
    public void unsubscribe() {
        // Wrapper.events is static, so without this the subscription would keep adding to this
        // test's list during later tests.
        subscription.unsubscribe();
    }

    /**
     * Clicks a button, checks that the dialog closed, and returns the preferences that should hold
     * the answer.
     */
    private SharedPreferences answer(int button) {
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return activity.getSharedPreferences("gdpr", Activity.MODE_PRIVATE);
    }

    @Test
    public void agreeingIsKeptAndNotAskedAgain() {
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gdpr_activity_text).performClick();
        String main = Wrapper.config.optString("main_privacy_domain");
        WebView page = dialog.findViewById(R.id.gdpr_webview);
        assertEquals(main, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A failed load of the main page must switch the web view to the reserve page.
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", main);
        assertEquals(Wrapper.config.optString("reserve_privacy_domain"),
                shadowOf(page).getLastLoadedUrl());
        // Back rebuilds the notice, so the answer buttons used below are the new ones.
        dialog.findViewById(R.id.back_policy_button).performClick();
        assertTrue(answer(R.id.accept_policy_button).getBoolean("accepted", false));
        assertEquals(List.of(true), answers);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The kept answer stops a second launch from showing a dialog, so the latest dialog is
        // still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingKeepsFalse() {
        // A default of true means a false reading proves false was stored, not merely missing.
        assertFalse(answer(R.id.cancel_policy_button).getBoolean("accepted", true));
        assertEquals(List.of(false), answers);
    }
}
