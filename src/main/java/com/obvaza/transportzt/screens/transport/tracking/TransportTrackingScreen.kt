/*
 * Defines the contract for the transport-tracking screen: the View draws what it is told, the
 * Presenter takes UI events, and the Model turns intents into a stream of State. Intents flow from
 * the Presenter to the Model through Observers, and State flows back as an Observable.
 */
package com.obvaza.transportzt.screens.transport.tracking

import com.obvaza.transportzt.db.entity.StopEntity
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.Observer

interface TransportTrackingScreen {

    interface View : MvpView {
        fun configureProgressBar(show: Boolean)
        fun showLoadingError()
        fun showCantGetLocationError()
        fun displayLocationItems(items: List<TransportLocation>)
        fun hideLocationItems()
        fun displayStops(stops: List<StopEntity>)
        fun hideStopsItems()
        fun moveCameraToLocation(newLatLngZoom: CameraUpdate)
        fun checkLocationPermission()
    }

    interface Presenter : MvpPresenter<View> {
        fun selectedTransportChanged(transportItemsIds: List<String>)
        fun onGoToCurrentLocationClicked()
        fun onMapPermissionGranted()
        fun onMapPermissionDenied()
        fun onCameraMoveEvent(cameraPosition: CameraPosition)
        fun onStart()
        fun onStop()
    }

    /**
     * Each emission is a full snapshot. When a show flag is false, the matching list is hidden
     * rather than drawn, whatever it holds.
     */
    data class State(val loading: Boolean,
                     val locationItems: List<TransportLocation>,
                     val stopItems: List<StopEntity>,
                     val showTransportLocation: Boolean,
                     val showStopsLocation: Boolean,
                     val error: Throwable?)


    interface Model {
        val state: Observable<State>
        /**
         * The Presenter pushes the selected transport ids and the camera zoom into these
         * Observers.
         */
        val selectedTransportChangedIntent: Observer<List<String>>
        val zoomChangedIntent: Observer<Float>
        fun onStart()
        fun onStop()
    }
}
