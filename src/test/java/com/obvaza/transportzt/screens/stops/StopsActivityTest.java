/*
 * Opens the stops screen for bundled route 11 through its intent factory. It checks the title, the
 * stop list, the arrivals intent a tapped stop produces, and that the home button finishes the
 * screen.
 */
package com.obvaza.transportzt.screens.stops;

import static com.obvaza.transportzt.TestSupport.loadBundledRoutes;
import static com.obvaza.transportzt.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvaza.transportzt.R;
import com.obvaza.transportzt.data.repository.TransportRepositoryImpl;
import com.obvaza.transportzt.screens.arrival.ArrivalActivity;
import com.obvaza.transportzt.screens.arrival.StopsBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StopsActivityTest {

    @Test
    public void showsTheRouteStopsAndAStopOpensItsArrivals() {
        // The route must be in the database before the intent is built, since findById reads it
        // from there.
        loadBundledRoutes();
        Intent intent = StopsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new TransportRepositoryImpl().findById("11"));
        StopsActivity stops = Robolectric.buildActivity(StopsActivity.class, intent).setup().get();

        assertEquals("Тролейбус №1 Вокзал - Богунія", stops.getTitle().toString());
        RecyclerView list = stops.findViewById(R.id.rvStops);
        // Six stops, matching the bundled route.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Вокзал", ((TextView) row(list, 0)).getText().toString());

        row(list, 1).performClick();
        Intent next = shadowOf(stops).getNextStartedActivity();
        assertEquals(ArrivalActivity.class.getName(), next.getComponent().getClassName());
        // Unlike a favourite reopened from the main screen, a stop from a route list passes its id
        // along with the coordinates and name.
        assertEquals(new StopsBundle("1102", 50.2597, 28.6712, "Житній ринок"), ArrivalActivity.Companion.parseExtras(next));

        // The toolbar's up arrow arrives as the android.R.id.home menu item.
        shadowOf(stops).clickMenuItem(android.R.id.home);
        assertTrue(stops.isFinishing());
    }
}
