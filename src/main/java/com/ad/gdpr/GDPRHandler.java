/*
 * Shows a consent dialog when an activity attaches to its window, until an answer is kept. The
 * player can read the privacy policy in a web view and go back, and the answer is then stored and
 * published. The static block runs when Wrapper.create loads the class and subscribes to
 * Wrapper.events for good. The dialog's screens switch through click listeners and share one
 * dialog and one preferences file.
 */
package com.ad.gdpr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.pelmevex.GlobalTanksArenagp.R;

/**
 * Asks for consent until an answer is kept in the SharedPreferences "gdpr", shows the privacy
 * policy on request and publishes gdpr_on_result with the answer.
 */
public class GDPRHandler extends Wrapper {
    /**
     * Key of the kept answer: true and false are both stored under it, so its presence alone ends
     * the asking.
     */
    private static final String ANSWER = "accepted";

    static {
        Rx.subscribe(events, "activity_on_attached_to_window").subscribe(event -> {
            Activity activity = (Activity) event.get("value");
            SharedPreferences prefs = activity.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
            if (!prefs.contains(ANSWER)) {
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                showNotice(dialog, prefs);
                dialog.show();
            }
        });
    }

    private static void showNotice(Dialog dialog, SharedPreferences prefs) {
        // Setting the layout again builds fresh views, so the listeners must be bound anew
        // whenever this screen returns from the policy.
        dialog.setContentView(R.layout.activity_gdpr);
        dialog.findViewById(R.id.gdpr_activity_text)
                .setOnClickListener(view -> showPolicy(dialog, prefs));
        dialog.findViewById(R.id.accept_policy_button)
                .setOnClickListener(view -> answer(dialog, prefs, true));
        dialog.findViewById(R.id.cancel_policy_button)
                .setOnClickListener(view -> answer(dialog, prefs, false));
    }

    private static void showPolicy(Dialog dialog, SharedPreferences prefs) {
        dialog.setContentView(R.layout.activity_gdpr_full);
        String main = config.optString("main_privacy_domain");
        WebView webView = dialog.findViewById(R.id.gdpr_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                // Only a failure of the main page falls back to the reserve page, so a failing
                // reserve page is not reloaded over and over.
                if (main.equals(failingUrl)) {
                    view.loadUrl(config.optString("reserve_privacy_domain"));
                }
            }
        });
        webView.loadUrl(main);
        dialog.findViewById(R.id.back_policy_button)
                .setOnClickListener(view -> showNotice(dialog, prefs));
    }

    private static void answer(Dialog dialog, SharedPreferences prefs, boolean accepted) {
        // apply writes to disk in the background, but the in-memory preferences hold the answer at
        // once, so a later attach already finds it.
        prefs.edit().putBoolean(ANSWER, accepted).apply();
        dialog.dismiss();
        Rx.publish(events, "gdpr_on_result", "GDPRHandler", "value", accepted);
    }
}
