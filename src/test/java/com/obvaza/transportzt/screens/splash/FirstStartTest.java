/*
 * Tests the splash screen's first-start path: when the stored data version is behind, it loads the
 * bundled routes into the database, records version 1, then opens the main screen and finishes. A
 * stored version of 1 skips the load. A presenter given a failing loader shows the loading error
 * as a toast.
 */
package com.obvaza.transportzt.screens.splash;

import static com.obvaza.transportzt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvaza.transportzt.R;

import com.obvaza.transportzt.data.repository.StopRepositoryImpl;
import com.obvaza.transportzt.data.repository.TransportRepositoryImpl;
import com.obvaza.transportzt.screens.main.MainActivity;
import com.obvaza.transportzt.settings.SharedPreferencesRepository;

import io.reactivex.Single;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private final SharedPreferencesRepository settings =
            new SharedPreferencesRepository(RuntimeEnvironment.getApplication());

    /**
     * Waits because the next activity is started only after the load, which may finish off the
     * calling thread; the splash must also be finishing.
     */
    private void startAndExpectMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartLoadsBundledRoutesStoresVersionAndOpensMainScreen() {
        startAndExpectMainScreen();

        assertEquals("Тролейбус №1 Вокзал - Богунія", new TransportRepositoryImpl().findById("11").getName());
        // Route 11 has six stops in the bundled data.
        assertEquals(6, new StopRepositoryImpl().findById("11").size());
        assertEquals(1, settings.getDBVersion());
    }

    @Test
    public void currentVersionSkipsTheLoad() {
        // Set before the splash starts, so it sees the data as current.
        settings.setDBVersion(1);

        startAndExpectMainScreen();

        // Nothing was loaded, so the transport table stays empty.
        assertTrue(new TransportRepositoryImpl().getAll().isEmpty());
    }

    @Test
    public void aFailedLoadShowsTheErrorMessage() {
        // Makes the splash's own presenter skip the load, so the only load is the failing one
        // below.
        settings.setDBVersion(1);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SplashScreenPresenterImpl presenter =
                new SplashScreenPresenterImpl(() -> Single.error(new IOException("no asset")));
        // The view is attached before onCreateView starts the load, so the failure is reported to
        // this splash.
        presenter.attachView(splash);

        presenter.onCreateView();

        assertEquals(splash.getString(R.string.error_loading_data), waitFor(ShadowToast::getTextOfLatestToast));
    }
}
