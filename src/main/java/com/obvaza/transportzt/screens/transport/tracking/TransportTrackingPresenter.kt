/*
 * Drives the transport-tracking map screen by pushing user actions and camera zoom into the
 * Model's intent observers and rendering the Model's state stream onto the View. Subscriptions
 * share one CompositeDisposable that onStart and onMapPermissionGranted fill and onStop clears.
 * attachView and detachView start and stop the Model.
 */
package com.obvaza.transportzt.screens.transport.tracking

import com.obvaza.transportzt.App
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen.Presenter
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen.State
import com.obvaza.transportzt.screens.transport.tracking.TransportTrackingScreen.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * userLocationZoom is the zoom level used when the camera jumps to the user's location.
 */
class TransportTrackingPresenter(private val userLocationZoom: Float) : MvpBasePresenter<View>(), Presenter {

    @Inject
    lateinit var currentLocationInteractor: CurrentLocationInteractor

    @Inject
    lateinit var model: TransportTrackingScreen.Model

    /**
     * clear() keeps this container reusable, so a later onStart can add to it again, whereas
     * dispose() would make later additions dispose at once.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Compared by reference in renderState, so a new Throwable instance counts as a new error even
     * if it is equal by content.
     */
    private var shownError: Throwable? = null

    init {
        // Runs during construction, so both lateinit fields are set before any presenter method
        // can touch them.
        App.injection.applicationComponent.inject(this)
    }

    override fun selectedTransportChanged(transportItemsIds: List<String>) {
        // The ids only reach the Model, and any visible change comes back through the state
        // stream.
        model.selectedTransportChangedIntent.onNext(transportItemsIds)
    }

    override fun onGoToCurrentLocationClicked() {
        view?.checkLocationPermission()
    }

    override fun onMapPermissionGranted() {
        // The result moves the camera to the current location at userLocationZoom.
        disposable.add(currentLocationInteractor.getCurrentLocation().subscribe(Consumer {
            val latLng = LatLng(it.latitude, it.longitude)
            view?.moveCameraToLocation(CameraUpdateFactory.newLatLngZoom(latLng, userLocationZoom))
        }, Consumer {
            view?.showCantGetLocationError()
        }))
    }

    override fun onMapPermissionDenied() {
        view?.showCantGetLocationError()
    }

    override fun onCameraMoveEvent(cameraPosition: CameraPosition) {
        model.zoomChangedIntent.onNext(cameraPosition.zoom)
    }

    override fun onStart() {
        // Each state is held back one second, then moved to the main thread, because delay emits
        // on a background scheduler and the view must be updated on the UI thread.
        disposable.add(model.state.delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { renderState(it) })
    }

    override fun onStop() {
        disposable.clear()
    }

    private fun renderState(state: State) {
        view?.configureProgressBar(state.loading)
        // Hiding is an explicit call, so turning a flag off clears items drawn by an earlier
        // state.
        if (state.showStopsLocation) {
            view?.displayStops(state.stopItems)
        } else {
            view?.hideStopsItems()
        }
        if (state.showTransportLocation) {
            view?.displayLocationItems(state.locationItems)
        } else {
            view?.hideLocationItems()
        }
        // An error does not skip the steps above, so lists and progress still render alongside the
        // error message. Later states still carry the error, so each one shows only once.
        if (state.error != null && state.error !== shownError) {
            shownError = state.error
            view?.showLoadingError()
        }
    }

    override fun attachView(view: View?) {
        super.attachView(view)
        // Runs after super, so the view is already attached when the Model starts producing state.
        model.onStart()
    }

    override fun detachView(retainInstance: Boolean) {
        // Stops the Model before the view is released, mirroring the order in attachView.
        model.onStop()
        super.detachView(retainInstance)
    }
}
