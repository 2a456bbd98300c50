/*
 * Runs the transport tracking map screen as an RxJava state store: all inputs feed one
 * BehaviorSubject of screen State, and each update copies the latest State with some fields
 * changed. onStart loads grouped stops on the IO scheduler. It then feeds the saved route ids into
 * the selection stream, which saves them and polls transport locations until the selection changes
 * or becomes empty. Zoom events switch the location and stop flags at two thresholds. onStop drops
 * every subscription, so onStart can run again.
 */
package com.obvaza.transportzt.screens.transport.tracking

import com.obvaza.transportzt.data.repository.StopRepository
import com.obvaza.transportzt.db.entity.StopEntity
import com.obvaza.transportzt.settings.SettingsRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class TransportTrackingModel(defaultState: TransportTrackingScreen.State,
                             private val stopRepository: StopRepository,
                             private val settingsRepository: SettingsRepository,
                             private val transportTrackingInteractor: TransportTrackingInteractor
) : TransportTrackingScreen.Model {

    /**
     * A BehaviorSubject keeps the latest State, so take(1) and withLatestFrom can always read the
     * current value.
     */
    override val state = BehaviorSubject.createDefault(defaultState)

    override val zoomChangedIntent = PublishSubject.create<Float>()
    override val selectedTransportChangedIntent = PublishSubject.create<List<String>>()

    /**
     * These are seconds before the first location fetch; zero means the first fetch happens at
     * once.
     */
    private var LOADING_DELAY: Long = 0
    private val LOADING_PERIOD: Long = 10
    
    /**
     * Both thresholds use a strict greater-than, so a zoom of exactly 13 still hides transport
     * locations.
     */
    private val MIN_LOCATION_ZOOM_FACTOR = 13
    private val MIN_STOPS_ZOOM_FACTOR = 15

    /**
     * clear() in onStop disposes the members but keeps this container usable for the next onStart.
     */
    private var disposable = CompositeDisposable()

    override fun onStart() {
        // Subscribed at once, before the stops load below, so the saved ids they replay are never lost.
        // Selected route ids are joined into a single comma-separated string without spaces
        disposable.add(selectedTransportChangedIntent
            .map { trackedTransportIds -> trackedTransportIds.joinToString().replace(" ", "") }
            .doOnNext { trackedTransports -> settingsRepository.saveTrackedRoutesIds(trackedTransports) }
            .switchMap {
                // An empty selection ends any running poll, because switchMap drops the previous
                // inner stream, and clears the shown locations.
                if (it.isEmpty()) {
                    state.take(1).map { oldState -> oldState.copy(loading = false, locationItems = listOf()) }
                } else {
                    // A new selection replaces the previous poll rather than adding a second one.
                    loadingTransportLocationsObservable(it)
                }
            }
            .subscribe({ newState ->
                state.onNext(newState)
            }, {
                    // An error ends this subscription, so later selections are ignored until the
                    // next onStart.
                    throwable -> disposable.add(state.take(1)
                    .subscribe { oldState -> state.onNext(oldState.copy(error = throwable)) })
                })
        )

        // defer makes the repository query run when subscribed, which is on the IO thread because
        // of subscribeOn.
        disposable.add(
            Observable.defer{Observable.just(stopRepository.getGroupedByLocation())}
                .withLatestFrom(state, BiFunction<List<StopEntity>, TransportTrackingScreen.State, TransportTrackingScreen.State>{ items, oldState ->
                    oldState.copy(stopItems = items)
                })
                .subscribeOn(Schedulers.io())
                .subscribe({ newState ->
                        state.onNext(newState)
                        // This replays the saved ids only after the stops are in state, so polling
                        // starts on top of the loaded stops.
                        selectedTransportChangedIntent.onNext(settingsRepository.getTrackedRoutesIds())
                    }, {
                            throwable -> disposable.add(state.take(1)
                            .subscribe { oldState -> state.onNext(oldState.copy(error = throwable)) })
                        }
                )
        )

        // distinctUntilChanged passes only threshold crossings. For example, zooms of 12, 14 and
        // 14.5 emit false, then true, then nothing.
        disposable.add(zoomChangedIntent
            .map { zoomFactor -> zoomFactor > MIN_LOCATION_ZOOM_FACTOR }
            .distinctUntilChanged()
            .withLatestFrom(state, BiFunction<Boolean, TransportTrackingScreen.State, TransportTrackingScreen.State>
                { showLocations, oldState -> oldState.copy(showTransportLocation = showLocations) })
            .subscribe { state.onNext(it) }
        )

        // With a zoom of 14, transport locations show but stops stay hidden until the zoom passes
        // 15.
        disposable.add(zoomChangedIntent
            .map { zoomFactor -> zoomFactor > MIN_STOPS_ZOOM_FACTOR }
            .distinctUntilChanged()
            .withLatestFrom(state, BiFunction<Boolean, TransportTrackingScreen.State, TransportTrackingScreen.State>
                { showStops, oldState -> oldState.copy(showStopsLocation = showStops) })
            .subscribe { state.onNext(it) }
        )
    }

    /**
     * Each tick pushes a loading=true state, then the fetched locations with loading=false.
     */
    private fun loadingTransportLocationsObservable(trackedTransports: String): Observable<TransportTrackingScreen.State> {
        // With a delay of 0 and a period of 10, fetches happen at 0s, 10s, 20s and so on.
        return Observable.interval(LOADING_DELAY, LOADING_PERIOD, TimeUnit.SECONDS)
            .flatMap {
                transportTrackingInteractor.getTransportLocations(trackedTransports)
                    .withLatestFrom(state, BiFunction<List<TransportLocation>, TransportTrackingScreen.State, TransportTrackingScreen.State>
                    { items, oldState -> oldState.copy(loading = false, locationItems = items) })
                    .startWith(state.take(1).map { oldState -> oldState.copy(loading = true) })
                    // A failed fetch shows its error and polling goes on with the next period.
                    .onErrorResumeNext(Function { throwable: Throwable ->
                        state.take(1).map { oldState -> oldState.copy(loading = false, error = throwable) } })
            }
            .retry()
    }

    override fun onStop() {
        disposable.clear()
    }
}
