/*
 * Checks the favourite toggle end to end: marking a stop on the arrivals screen puts it on a
 * main-screen tab, and opening it from there starts arrivals again. Unmarking it there empties
 * that tab once the main screen resumes. A mock web server answers the API so the arrival screens'
 * request paths can be read back. The main activity is driven through its controller, so it can be
 * stopped while arrivals is in front and restarted afterwards, when its list is checked again.
 */
package com.obvaza.transportzt.screens.main;

import static com.obvaza.transportzt.TestSupport.loadBundledRoutes;
import static com.obvaza.transportzt.TestSupport.nextApiPath;
import static com.obvaza.transportzt.TestSupport.row;
import static com.obvaza.transportzt.TestSupport.useApi;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvaza.transportzt.R;
import com.obvaza.transportzt.screens.arrival.ArrivalActivity;
import com.obvaza.transportzt.screens.arrival.StopsBundle;

import it.neokree.materialtabs.MaterialTabHost;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStopsTest {

    /**
     * Builds the arrivals activity from the given intent and runs it through setup, so it is
     * created, started and resumed before the caller inspects it.
     */
    private static ArrivalActivity open(Intent intent) {
        return Robolectric.buildActivity(ArrivalActivity.class, intent).setup().get();
    }

    /**
     * Returns the resource id the favourite button's drawable was inflated from, so assertions
     * compare drawable ids: the border heart before the stop is saved and the filled heart after.
     */
    private static int heart(ArrivalActivity screen) {
        return shadowOf(((FloatingActionButton) screen.findViewById(R.id.fabFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHeartAddsAndRemovesTheStopOnTheFavouritesTab() throws Exception {
        MockWebServer server = new MockWebServer();
        QueueDispatcher dispatcher = new QueueDispatcher();
        // No responses are ever enqueued; fail-fast makes the server answer each request at once
        // with an error instead of blocking, and only the recorded paths are checked.
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
        useApi(server.url("/").toString());
        loadBundledRoutes();

        ArrivalActivity arrivals = open(ArrivalActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new StopsBundle("1103", 50.2627, 28.6603, "площа Перемоги")));
        assertEquals(R.drawable.ic_favorite_border_white_24dp, heart(arrivals));
        arrivals.findViewById(R.id.fabFavorite).performClick();
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(arrivals));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(3).performClick();
        // The tab click may post its fragment change; idling runs it so the list and placeholder
        // exist before they are read.
        shadowOf(main.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rvTransportList);
        assertEquals(View.GONE, main.findViewById(R.id.rlPlaceholder).getVisibility());
        // The row shows the name with a capital first letter, although the bundle carried it in
        // lower case.
        assertEquals("Площа Перемоги", ((TextView) row(list, 0)).getText().toString());

        row(list, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen opened from the favourites list receives no stop id, only the coordinates and
        // the name.
        assertEquals(new StopsBundle(null, 50.2627, 28.6603, "площа Перемоги"), ArrivalActivity.Companion.parseExtras(next));
        // Main is paused and stopped as if sent to the background, so that restarting it below can
        // be checked to drop the removed stop.
        controller.pause().stop();
        arrivals = open(next);
        // With no id in the bundle, arrivals makes two requests: first with 1103 alone, then with
        // 1103 and 2103.
        assertEquals("/data?t=3&p=1103", nextApiPath(server));
        assertEquals("/data?t=3&p=1103,2103", nextApiPath(server));
        assertEquals(R.drawable.ic_favorite_white_24dp, heart(arrivals));
        arrivals.findViewById(R.id.fabFavorite).performClick();
        assertEquals(R.drawable.ic_favorite_border_white_24dp, heart(arrivals));

        // Main comes back to the front after the stop was unmarked; its list must now be empty and
        // the placeholder shown.
        controller.restart().start().resume();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlPlaceholder).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        server.shutdown();
    }
}
