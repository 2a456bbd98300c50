/*
 * Drives the main screen's route lists: the default tab and its title, switching to the trolleybus
 * tab, and opening a route's stops from a row. Each test loads the bundled routes before starting
 * the main activity, so the lists have data to show.
 */
package com.obvaza.transportzt.screens.main;

import static com.obvaza.transportzt.TestSupport.loadBundledRoutes;
import static com.obvaza.transportzt.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvaza.transportzt.R;
import com.obvaza.transportzt.db.entity.TransportEntity;
import com.obvaza.transportzt.screens.main.fragment.TrolleyBusFragment;
import com.obvaza.transportzt.screens.stops.StopsActivity;

import it.neokree.materialtabs.MaterialTabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A fresh main activity for each test, created in start.
     */
    private MainActivity main;

    @Before
    public void start() {
        // Must run before the activity starts so its first list already has routes.
        loadBundledRoutes();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void tappingTheTrolleybusTabShowsItsPageAndTitle() {
        // The minibus tab is the one shown on launch.
        assertEquals(main.getString(R.string.minibus), main.getTitle().toString());

        ((MaterialTabHost) main.findViewById(R.id.tabHost)).getChildAt(1).performClick();
        // Runs the fragment swap posted by the tab click before the title and fragment are read.
        shadowOf(main.getMainLooper()).idle();

        assertEquals(main.getString(R.string.trolleybus), main.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.placeholder) instanceof TrolleyBusFragment);
        RecyclerView list = main.findViewById(R.id.rvTransport);
        // The bundled data gives two trolleybus routes.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Вокзал - Богунія", ((TextView) row(list, 0).findViewById(R.id.tvFullName)).getText().toString());
    }

    @Test
    public void aRouteRowOpensItsStops() {
        // Found without switching tabs, so this is the default minibus list.
        RecyclerView list = main.findViewById(R.id.rvTransport);
        assertEquals("50а", ((TextView) row(list, 1).findViewById(R.id.tvShortName)).getText().toString());

        row(list, 1).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StopsActivity.class.getName(), next.getComponent().getClassName());
        // The route travels to the stops screen as a serializable extra under TRANSPORT_DATA; the
        // second row's route has id 22.
        assertEquals("22", ((TransportEntity) next.getSerializableExtra("TRANSPORT_DATA")).getId());
    }
}
