/*
 * Covers two start-up behaviours: the rate-this-app prompt, driven by the launch count and age
 * kept in the RateThisApp preferences, and registration of the HockeyApp uncaught-exception
 * handler. The rate test rewrites the stored first-launch time after the first launch, so later
 * launches count as an install more than a week old.
 */
package com.obvaza.transportzt.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obvaza.transportzt.R;

import net.hockeyapp.android.ExceptionHandler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAndCrashReportingTest {

    /**
     * The Robolectric application, fresh for each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theRateDialogShowsOnTheTenthLaunchAfterAWeekUntilNo() {
        // The first launch records the first-launch time and count; the time is then overwritten.
        Robolectric.setupActivity(MainActivity.class);
        // The first launch was eight days ago.
        app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit();
        // Launches two through nine: the install is old enough but the count is still short, so no
        // dialog may exist yet.
        for (int launch = 2; launch <= 9; launch++) Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The tenth launch is the one expected to show the prompt.
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals(app.getString(R.string.rate_title), shown.getTitle().toString());
        assertEquals(app.getString(R.string.rate_message), shown.getMessage().toString());
        assertEquals(app.getString(R.string.rate_yes_title), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(app.getString(R.string.later_title), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(app.getString(R.string.rate_no_title), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Choosing the negative button and letting its posted work run should stop the prompt from
        // coming back.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        Robolectric.setupActivity(MainActivity.class);
        // The latest dialog is still the same object, so the eleventh launch showed none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void crashReportingIsRegisteredAtStart() {
        // No activity is launched here; idling first runs any work posted to the main looper while
        // the application was created, before the default handler is read.
        shadowOf(app.getMainLooper()).idle();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
    }
}
