/*
 * Tests the map tab's location button against three outcomes. With permission granted and a GPS
 * fix, the camera moves there; a refused permission or no enabled provider both show the location
 * error with a Settings action. The tab is opened in the main activity before each test. Refusal
 * goes through the Dexter library's helper activity, which the test builds and answers by hand. A
 * mock server is started so the tab's API calls have somewhere to go.
 */
package com.obvaza.transportzt.screens.transport;

import static com.obvaza.transportzt.TestSupport.shown;
import static com.obvaza.transportzt.TestSupport.useApi;
import static com.obvaza.transportzt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.karumi.dexter.DexterActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.obvaza.transportzt.R;
import com.obvaza.transportzt.screens.main.MainActivity;

import it.neokree.materialtabs.MaterialTabHost;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GoToMyLocationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Robolectric's shadow of the location manager, used to enable or disable providers and plant
     * a last known location before the button is tapped.
     */
    private final ShadowLocationManager locations =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    /**
     * The fragment in the main activity's placeholder after the tab at position 4 is chosen.
     */
    private Fragment mapTab;

    @Before
    public void openMapTab() throws Exception {
        server.start();
        useApi(server.url("/").toString());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(4).performClick();
        // Runs the posted fragment change so the placeholder holds the map tab.
        shadowOf(main.getMainLooper()).idle();
        mapTab = main.getSupportFragmentManager().findFragmentById(R.id.placeholder);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Taps the location button; a permission not yet granted is refused in Dexter's request. */
    private void tapLocationButton(boolean granted) {
        // Granting happens before the click, so the permission check passes without a request.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        mapTab.getView().findViewById(R.id.fabLocation).performClick();
        if (!granted) {
            // Dexter asks through its own activity, started from the application; the test waits
            // for it to appear.
            Intent dexter = waitFor(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
            Activity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
            // The denial is sent back with the request code Dexter itself used for the request.
            int code = shadowOf(asking).getLastRequestedPermission().requestCode;
            asking.onRequestPermissionsResult(code, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        // Runs whatever the click or the denial posted, such as showing the error.
        shadowOf(app.getMainLooper()).idle();
    }

    private void expectLocationErrorWithSettings() {
        // Waits for the Settings action to appear, then checks the error text alongside it.
        View settings = waitFor(() -> shown(mapTab.getView(), app.getString(R.string.settings)));
        assertNotNull(shown(mapTab.getView(), app.getString(R.string.cant_get_location_error)));
        settings.performClick();
        // The action opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void grantedMovesTheCameraToTheCurrentLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(50.2601);
        here.setLongitude(28.6702);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The shadow manager then reports this fix as the GPS provider's last known location.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        tapLocationButton(true);

        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) mapTab.getChildFragmentManager().findFragmentById(R.id.placeholder)).getMapAsync(map::set);
        CameraPosition camera = map.get().getCameraPosition();
        // The camera target is the planted fix to within 1e-9 degrees, at zoom 17.
        assertEquals(50.2601, camera.target.latitude, 1e-9);
        assertEquals(28.6702, camera.target.longitude, 1e-9);
        assertEquals(17f, camera.zoom, 0f);
    }

    @Test
    public void deniedShowsTheMessageWithSettings() {
        // The permission is not granted, so the click goes through Dexter and is denied.
        tapLocationButton(false);

        expectLocationErrorWithSettings();
    }

    @Test
    public void noLocationProviderShowsTheMessage() {
        // Both providers are off, so even with permission granted there is no source for a fix.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        tapLocationButton(true);

        expectLocationErrorWithSettings();
    }
}
