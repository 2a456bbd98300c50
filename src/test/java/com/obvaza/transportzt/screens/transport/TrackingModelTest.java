/*
 * Unit-tests the tracking model behind the map tab: it polls the vehicle loader for the selected
 * routes every ten seconds, stops polling when the selection empties, and decides from the zoom
 * level whether vehicles and stops show. RxJava's computation scheduler is swapped for a test
 * scheduler so polling time is advanced by hand, while IO work runs on the calling thread. The
 * loader is a lambda that counts calls and always returns one trolleybus.
 */
package com.obvaza.transportzt.screens.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.obvaza.transportzt.base.TransportType;
import com.obvaza.transportzt.data.repository.StopRepositoryImpl;
import com.obvaza.transportzt.screens.transport.tracking.TransportLocation;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingModel;
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen.State;
import com.obvaza.transportzt.settings.SharedPreferencesRepository;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingModelTest {

    /**
     * Virtual clock for the polling timer; nothing scheduled on it runs until triggered or
     * advanced.
     */
    private final TestScheduler time = new TestScheduler();
    /**
     * Number of times the model has called the loader.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final List<TransportLocation> vehicles = Collections.singletonList(
            new TransportLocation("11", "501", "1", TransportType.TROLLEY_BUS, new LatLng(50.27, 28.65)));
    private final TransportTrackingModel model;
    private final TestObserver<State> states;

    /**
     * JUnit builds a new instance per test, so the handlers are installed and the model built
     * afresh each time; the handlers come first so any scheduler the model asks for is a swapped
     * one.
     */
    public TrackingModelTest() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        model = new TransportTrackingModel(
                new State(false, Collections.emptyList(), Collections.emptyList(), true, true, null),
                new StopRepositoryImpl(), new SharedPreferencesRepository(RuntimeEnvironment.getApplication()),
                routes -> {
                    requests.incrementAndGet();
                    return Observable.just(vehicles);
                });
        // Subscribed before onStart so every state the model emits is recorded.
        states = model.getState().test();
        model.onStart();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * The most recent state emitted; fails with an index error if none was emitted.
     */
    private State last() {
        return states.values().get(states.valueCount() - 1);
    }

    @Test
    public void pollsEveryTenSecondsUntilTheSelectionIsEmpty() {
        model.getSelectedTransportChangedIntent().onNext(Collections.singletonList("11"));
        // Runs the first poll, which is due at once, without moving the clock.
        time.triggerActions();
        assertEquals(1, requests.get());
        assertEquals(vehicles, last().getLocationItems());
        time.advanceTimeBy(10, TimeUnit.SECONDS);
        // Ten seconds later the second poll has run.
        assertEquals(2, requests.get());

        model.getSelectedTransportChangedIntent().onNext(Collections.emptyList());
        assertTrue(last().getLocationItems().isEmpty());
        assertFalse(last().getLoading());
        // A further minute passes with no request, so an empty selection stops polling.
        time.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(2, requests.get());
    }

    @Test
    public void vehiclesShowAboveZoom13AndStopsAbove15() {
        // Zoom 13 is not above the vehicle threshold, so neither kind shows.
        model.getZoomChangedIntent().onNext(13f);
        assertFalse(last().getShowTransportLocation());
        assertFalse(last().getShowStopsLocation());

        // At 15 vehicles show, but stops need more than 15.
        model.getZoomChangedIntent().onNext(15f);
        assertTrue(last().getShowTransportLocation());
        assertFalse(last().getShowStopsLocation());

        model.getZoomChangedIntent().onNext(15.5f);
        assertTrue(last().getShowStopsLocation());
    }
}
