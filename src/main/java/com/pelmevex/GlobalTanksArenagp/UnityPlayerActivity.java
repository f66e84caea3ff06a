/*
 * Hosts a Unity player as the whole content view and forwards lifecycle, memory, configuration,
 * focus and input calls to it. In onCreate it also configures the wrapper with a JSON settings
 * string and four module classes, then reports lifecycle steps through ActivityLifecycle. On the
 * way in (start, resume, configuration change) the player is updated before the wrapper is told.
 * On the way out (pause, stop, destroy) the wrapper is told first, before the player is paused,
 * stopped or destroyed.
 */
package com.pelmevex.GlobalTanksArenagp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ad.analytiall_adapter.AnalytiallAdapter;
import com.ad.dummywrapper.DummyWrapper;
import com.ad.gdpr.GDPRHandler;
import com.ad.internet.InternetChecking;
import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Rx;
import com.ad.wrapper.Wrapper;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Runs before ActivityLifecycle.onCreate, so the wrapper holds this JSON config and the
        // listed classes before the first lifecycle call reaches it; AnalytiallAdapter reads its
        // AnalytiallID key from that config.
        Wrapper.create(this,
                "{\"AnalytiallID\":\"YOUR_ANALYTIALL_ID\",\"ad_nets\":{\"native\":[],\"banner\":[\"pro\"],\"interstitial\":[\"pro\"],\"rewarded_video\":[\"pro\"]},\"orientation\":\"landscape\",\"inner_id\":\"YOUR_ANALYTIALL_ID\",\"build_name\":\"1.0.0\",\"platform\":\"android\",\"gdpr_support\":\"default\",\"auth_gdpr\":false,\"company_id\":36,\"main_privacy_domain\":\"https://privacy0.studio.example/api/v2/privacy\",\"reserve_privacy_domain\":\"https://privacy1.studio.example/api/v2/privacy\",\"build_tech_version\":2,\"versions\":{\"analytiall-adapter\":\"3.0.0-STUB-SNAPSHOT\",\"gdpr\":\"1.2.0\",\"dummywrapper\":\"10.0.0\",\"internetChecking\":\"2.0.1\"},\"project_type\":\"unity\"}",
                AnalytiallAdapter.class,
                GDPRHandler.class,
                DummyWrapper.class,
                InternetChecking.class
        );

        ActivityLifecycle.onCreate(this, savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Without this, getIntent would keep returning the launch intent rather than the newest
        // one.
        setIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        ActivityLifecycle.onDestroy(this);
        // The wrapper is told first, while the player still exists; super.onDestroy runs last.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        ActivityLifecycle.onPause(this);
        super.onPause();
        mUnityPlayer.pause();
    }
    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        ActivityLifecycle.onResume(this);
    }

    // Start Unity
    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
        ActivityLifecycle.onStart(this);
    }

    // Stop Unity
    @Override
    protected void onStop() {
        ActivityLifecycle.onStop(this);
        super.onStop();
        mUnityPlayer.stop();
    }

    // Low Memory Unity
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to the player; every other level reaches
        // just the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // This ensures the layout will be correct.
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        ActivityLifecycle.onConfigurationChanged(this, newConfig);
    }

    // Notify Unity of the focus change.
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    // Force event injection by overriding dispatchKeyEvent().
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE key events go straight to the player; all others take normal dispatch,
        // which then reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The player's return value decides whether the key counts as handled; the superclass
        // handling is never run.
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The wrapper sees the result before the superclass handles it; AnalytiallAdapter turns
        // the two codes into an activity_result report.
        ActivityLifecycle.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Published directly rather than through ActivityLifecycle, with this activity passed
        // after "value", the key AnalytiallAdapter.activityOf reads to build the screen name.
        Rx.publish(Wrapper.events, "activity_on_attached_to_window", "Wrapper", "value", this);
    }

    public void onBackPressed() {
        // The wrapper is told before super.onBackPressed, which may finish the activity.
        ActivityLifecycle.onBackPressed(this);
        super.onBackPressed();
    }
}
