/*
 * Drives ArrivalActivity against a MockWebServer. Requests under /data are answered from a queue
 * that the test fills before each step, while every other path is recorded as a map image and
 * refused. Each test loads the bundled routes first, then checks the rows shown for normal data,
 * no network and a server error.
 */
package com.obvaza.transportzt.screens.arrival;

import static com.obvaza.transportzt.TestSupport.loadBundledRoutes;
import static com.obvaza.transportzt.TestSupport.nextApiPath;
import static com.obvaza.transportzt.TestSupport.row;
import static com.obvaza.transportzt.TestSupport.useApi;
import static com.obvaza.transportzt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaza.transportzt.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArrivalActivityTest {

    /** "площа Перемоги": stop 1103 of trolleybus 1 and stop 2103 of minibus 3. */
    private static final StopsBundle STOP = new StopsBundle("1103", 50.2627, 28.6603, "площа Перемоги");

    private final MockWebServer server = new MockWebServer();
    /**
     * Responses for /data requests, taken in order; the test must add one before the request it
     * answers.
     */
    private final BlockingQueue<MockResponse> answers = new LinkedBlockingQueue<>();
    /**
     * Written from the server's thread and read by waitFor on the test thread, so it needs a
     * concurrent list.
     */
    private final List<String> mapImages = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Anything outside /data is treated as a map image and recorded for the centre
                // check, and it never consumes a queued answer.
                if (!request.getPath().startsWith("/data")) {
                    mapImages.add(request.getPath());
                    return new MockResponse().setResponseCode(404);
                }
                // poll returns null after ten seconds if nothing was queued.
                return answers.poll(10, TimeUnit.SECONDS);
            }
        });
        server.start();
        // Points both the API and map URLs at this server and resets the app's injection before
        // any screen opens.
        useApi(server.url("/").toString());
        loadBundledRoutes();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ArrivalActivity open(StopsBundle stop) {
        return Robolectric.buildActivity(ArrivalActivity.class,
                ArrivalActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), stop)).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(ArrivalActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.rvItemsList);
        // waitFor treats false as "not yet", so this polls until the adapter exists with exactly
        // rows items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void showsArrivalsInTimeOrderThenAllAtThePlace() throws Exception {
        // The three arrays have times 7, 3 and 9. Route 11 (trolleybus 1) at 3 minutes comes
        // first, route 21 (minibus 3) at 7 second, and unknown route 999 at 9 third, with a
        // show-all row making four.
        answers.add(new MockResponse().setBody(
                "{\"data\":{\"a1\":[{\"t\":7,\"dId\":5,\"rId\":21}],\"a2\":[{\"t\":3,\"dId\":1,\"rId\":11}],"
                        + "\"a3\":[{\"t\":9,\"dId\":8,\"rId\":999}]}}"));
        ArrivalActivity screen = open(STOP);

        assertEquals("площа Перемоги", screen.getTitle().toString());
        waitFor(() -> mapImages.stream().anyMatch(path -> path.contains("center=50.2627,28.6603")));
        assertEquals("/data?t=3&p=1103", nextApiPath(server));
        RecyclerView list = list(screen, 4);
        assertEquals("Тролейбус №1 Вокзал - Богунія", text(row(list, 0), R.id.tvTransportName));
        assertEquals(screen.getString(R.string.arrival_over, 3), text(row(list, 0), R.id.tvArrivalTime));
        assertEquals("Маршрутка №3 Крошня - Смолянка", text(row(list, 1), R.id.tvTransportName));
        assertEquals(R.drawable.ic_bus_black_24dp, iconOf(row(list, 1)));
        // An id with no bundled route gives a blank name and the error icon.
        assertEquals("", text(row(list, 2), R.id.tvTransportName));
        assertEquals(R.drawable.ic_error_black_24dp, iconOf(row(list, 2)));

        answers.add(new MockResponse().setBody("{\"data\":{\"a1\":[{\"t\":2,\"dId\":6,\"rId\":21}]}}"));
        // Show all re-queries every stop at the place, 1103 and 2103, and the single queued
        // arrival gives one row.
        row(list, 3).findViewById(R.id.btnShowAll).performClick();
        assertEquals("/data?t=3&p=1103,2103", nextApiPath(server));
        list = list(screen, 1);

        // An empty data object on refresh leaves one row holding the no-transport title, and the
        // refresh keeps both stop ids.
        answers.add(new MockResponse().setBody("{\"data\":{}}"));
        refresh(screen);
        assertEquals("/data?t=3&p=1103,2103", nextApiPath(server));
        list = list(screen, 1);
        assertEquals(screen.getString(R.string.no_transport_title), ((TextView) row(list, 0)).getText().toString());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNetworkShowsTheNoInternetMessage() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isInternetAvailable is false; no answer is queued, and the list
        // shows only the message row.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        RecyclerView list = list(open(STOP), 1);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_message),
                ((TextView) row(list, 0)).getText().toString());
    }

    @Test
    public void aServerErrorShowsTheLoadErrorMessage() {
        // A 500 reply to the first /data request ends in a single error row.
        answers.add(new MockResponse().setResponseCode(500));

        RecyclerView list = list(open(STOP), 1);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_loading_data),
                ((TextView) row(list, 0)).getText().toString());
    }

    private static int iconOf(View row) {
        // Robolectric records which resource id a drawable came from, so icons are compared by id.
        return shadowOf(((ImageView) row.findViewById(R.id.ivTransportIcon)).getDrawable()).getCreatedFromResId();
    }

    /** The pull-to-refresh gesture ends in the layout's listener; call it the same way. */
    private static void refresh(ArrivalActivity screen) throws Exception {
        SwipeRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        // mListener is the private field in which the support library keeps the refresh listener.
        // If it were renamed, getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
