/*
 * Drives launches, lifecycle steps, an activity result and a consent answer through the real
 * activity. It then checks the lines logged under the tag Analytiall.
 */
package com.ad.analytiall_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmevex.GlobalTanksArenagp.R;
import com.pelmevex.GlobalTanksArenagp.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalytiallAdapterTest {
    private static List<String> reports() {
        return ShadowLog.getLogsForTag("Analytiall").stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void reportsTheBusEventsOfALaunchUnderOneUser() {
        ActivityController<UnityPlayerActivity> first =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The first log line is the start report of the first launch.
        String start = reports().get(0);
        assertTrue(start, start.matches(
                "start YOUR_ANALYTIALL_ID user [-0-9a-f]{36} screen UnityPlayerActivity"));
        // Split on spaces, the words are start, the id, user and the user value, so index 3 is the
        // user.
        String user = start.split(" ")[3];
        first.pause().resume();
        Activity activity = first.get();
        Intent pick = new Intent("pick");
        activity.startActivityForResult(pick, 3);
        // RESULT_CANCELED is 0, which gives the expected "result 0" report.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Answering the first launch's consent dialog yields the gdpr property report.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_policy_button).performClick();
        // A second launch writes a second start report.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        first.pause().stop().destroy();
        List<String> reports = reports();
        for (String report : new String[] {
                "event activity_on_pause UnityPlayerActivity",
                "event activity_on_resume UnityPlayerActivity",
                "property online true",
                "event activity_result request 3 result 0",
                "property gdpr true",
                "end user " + user + " screen UnityPlayerActivity"}) {
            assertTrue(report, reports.contains(report));
        }
        // Exactly two copies of the first start line show that the second launch reported the same
        // user id and screen.
        assertEquals(2, reports.stream().filter(start::equals).count());
    }
}
