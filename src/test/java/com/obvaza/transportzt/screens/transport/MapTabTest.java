/*
 * Tests the map tab against a mock API. Choosing routes in the filter list polls their vehicles
 * and draws them as markers along with the routes' stops. Markers hide when the camera zooms out,
 * the number of chosen routes is capped, the choice is saved and restored, and a tapped stop
 * marker opens arrivals. Two more tests cover a choice saved before launch being polled when the
 * tab first opens, and a failed fetch showing the error. Markers are found as child views of the
 * map fragment by their content description.
 */
package com.obvaza.transportzt.screens.transport;

import static com.obvaza.transportzt.TestSupport.loadBundledRoutes;
import static com.obvaza.transportzt.TestSupport.nextApiPath;
import static com.obvaza.transportzt.TestSupport.row;
import static com.obvaza.transportzt.TestSupport.shown;
import static com.obvaza.transportzt.TestSupport.useApi;
import static com.obvaza.transportzt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.obvaza.transportzt.R;
import com.obvaza.transportzt.screens.arrival.ArrivalActivity;
import com.obvaza.transportzt.screens.main.MainActivity;
import com.obvaza.transportzt.settings.SharedPreferencesRepository;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import it.neokree.materialtabs.MaterialTabHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    private MainActivity main;

    /**
     * Clicks the tab at the given position, runs the posted fragment change, and returns the
     * fragment now in the activity's placeholder; position 4 holds the map and 0 another tab.
     */
    private Fragment showTab(int position) {
        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(position).performClick();
        shadowOf(main.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.placeholder);
    }

    private static ViewGroup mapView(Fragment tab) {
        // The map fragment sits in the tab's own child placeholder; its view holds the marker
        // views.
        return (ViewGroup) tab.getChildFragmentManager().findFragmentById(R.id.placeholder).getView();
    }

    /** Marker views on the map whose title is one of titles, visible or not. */
    private static List<View> markers(Fragment tab, String... titles) {
        List<View> found = new ArrayList<>();
        ViewGroup map = mapView(tab);
        for (int i = 0; i < map.getChildCount(); i++) {
            // String.valueOf turns a missing description into "null", so views without one never
            // match.
            if (Arrays.asList(titles).contains(String.valueOf(map.getChildAt(i).getContentDescription()))) {
                found.add(map.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Clicking the checkbox in a filter row toggles that route.
     */
    private static void check(RecyclerView filters, int position) {
        ((CheckBox) row(filters, position).findViewById(R.id.checkbox)).performClick();
    }

    @Test
    public void chosenRoutesVehiclesShowAsMarkersAboveZoom13() throws Exception {
        MockWebServer server = new MockWebServer();
        List<String> asked = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request is recorded, and each gets the same two vehicles: 501 on route 11
                // and 502 on route 21.
                asked.add(request.getPath());
                return new MockResponse().setBody("{\"hash\":\"1\",\"data\":["
                        + "{\"rId\":\"11\",\"dvs\":[{\"id\":\"501\",\"loc\":{\"lat\":\"50.275\",\"lng\":\"28.659\"}}]},"
                        + "{\"rId\":\"21\",\"dvs\":[{\"id\":\"502\",\"loc\":{\"lat\":\"50.274\",\"lng\":\"28.657\"}}]}]}");
            }
        });
        server.start();
        useApi(server.url("/").toString());
        loadBundledRoutes();
        main = Robolectric.setupActivity(MainActivity.class);
        Fragment tab = showTab(4);

        tab.getView().findViewById(R.id.fabFilter).performClick();
        RecyclerView filters = tab.getView().findViewById(R.id.rvFiltersList);
        // Rows 1 and 4 are routes 11 and 21, as the request path below shows.
        check(filters, 1);
        check(filters, 4);

        waitFor(() -> markers(tab, "501", "502").size() == 2);
        assertTrue(asked.contains("/data?t=2&p=11,21"));
        // Stop markers share the title stopsTag; the two chosen routes give 12 of them.
        assertEquals(12, markers(tab, "stopsTag").size());
        // The choice is saved in check order.
        assertEquals(Arrays.asList("11", "21"), new SharedPreferencesRepository(main).getTrackedRoutesIds());

        ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.placeholder)).getMapAsync(
                map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.2749, 28.6581), 13f)));
        // Hidden markers stay in the map view with GONE visibility, so the lookups still find
        // them.
        waitFor(() -> markers(tab, "501").get(0).getVisibility() == View.GONE);
        assertEquals(View.GONE, markers(tab, "stopsTag").get(0).getVisibility());

        // Two routes are already chosen; rows 2, 5 and 6 bring the count to five, so row 8, the
        // sixth, is refused.
        for (int position : new int[]{2, 5, 6, 8}) check(filters, position);
        assertFalse(((CheckBox) row(filters, 8).findViewById(R.id.checkbox)).isChecked());
        // The refusal also shows the limit message.
        waitFor(() -> shown(tab.getView(), main.getString(R.string.max_items_count_selected_message)));
        assertEquals(5, new SharedPreferencesRepository(main).getTrackedRoutesIds().size());

        // Leaving and returning builds a new map tab, which must restore its choice from the saved
        // settings.
        showTab(0);
        Fragment again = showTab(4);
        RecyclerView restored = again.getView().findViewById(R.id.rvFiltersList);
        assertTrue(((CheckBox) row(restored, 1).findViewById(R.id.checkbox)).isChecked());
        // Only one marker for vehicle 501 may exist in the new tab, and it must be visible.
        waitFor(() -> markers(again, "501").size() == 1 && markers(again, "501").get(0).getVisibility() == View.VISIBLE);

        View stop = markers(again, "stopsTag").get(0);
        stop.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArrivalActivity.class.getName(), next.getComponent().getClassName());
        // A stop opened from the map carries no stop id.
        assertEquals(null, ArrivalActivity.Companion.parseExtras(next).getStopsId());
        server.shutdown();
    }

    @Test
    public void savedChoiceIsPolledWhenTheTabFirstOpens() throws Exception {
        MockWebServer server = new MockWebServer();
        // The one-second body delay keeps the request open long enough to see the progress bar.
        server.enqueue(new MockResponse().setBody("{\"hash\":\"1\",\"data\":["
                + "{\"rId\":\"31\",\"dvs\":[{\"id\":\"701\",\"loc\":{\"lat\":\"50.275\",\"lng\":\"28.659\"}}]}]}")
                .setBodyDelay(1, TimeUnit.SECONDS));
        server.start();
        useApi(server.url("/").toString());
        loadBundledRoutes();
        // Saved before the activity starts, so the tab finds it when it first opens.
        new SharedPreferencesRepository(RuntimeEnvironment.getApplication()).saveTrackedRoutesIds("31");
        main = Robolectric.setupActivity(MainActivity.class);
        // Stops then load at once, before anything else the tab starts: the order that lost the ids.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            Fragment tab = showTab(4);
            // The progress bar must be visible while the delayed response is pending.
            waitFor(() -> tab.getView().findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);
            waitFor(() -> markers(tab, "701").size() == 1);
        } finally {
            // Restores the normal IO scheduler even if a wait fails, so later tests are not
            // affected.
            RxJavaPlugins.reset();
        }
        // The saved id reaches the request although the stops were loaded first.
        assertEquals("/data?t=2&p=31", nextApiPath(server));
        server.shutdown();
    }

    @Test
    public void aFailedFetchShowsTheLoadErrorAndWaitsForTheNextPoll() throws Exception {
        MockWebServer server = new MockWebServer();
        // A single 500 reply is queued for the first poll.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        useApi(server.url("/").toString());
        loadBundledRoutes();
        new SharedPreferencesRepository(RuntimeEnvironment.getApplication()).saveTrackedRoutesIds("31");
        main = Robolectric.setupActivity(MainActivity.class);
        Fragment tab = showTab(4);

        waitFor(() -> shown(tab.getView(), main.getString(R.string.error_loading_data)));
        // The failure also clears the progress bar.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.progressBar).getVisibility());
        // No retry follows the failure; the next fetch waits for the next poll.
        assertEquals(1, server.getRequestCount());
        server.shutdown();
    }
}
