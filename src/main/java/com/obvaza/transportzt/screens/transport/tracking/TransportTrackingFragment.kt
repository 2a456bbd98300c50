/*
 * Shows a map with vehicle positions and stop markers, and is the view that a Mosby MVP presenter
 * drives through the override methods. onViewCreated wires the filter list in the end-side drawer,
 * puts a new SupportMapFragment into the placeholder and locks the drawer. The map arrives
 * asynchronously into googleMap, so no markers are added before that. Vehicle markers live in
 * locationMarkers, keyed by a title equal to originalCarId, and stop markers live in stopMarkers,
 * titled with stopsTag; the marker click listener tells them apart by that title. onStart and
 * onStop are passed on to the presenter.
 */
package com.obvaza.transportzt.screens.transport.tracking

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.design.widget.Snackbar.LENGTH_LONG
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvaza.transportzt.App
import com.obvaza.transportzt.BuildConfig
import com.obvaza.transportzt.R
import com.obvaza.transportzt.db.entity.StopEntity
import com.obvaza.transportzt.screens.arrival.ArrivalActivity
import com.obvaza.transportzt.screens.arrival.StopsBundle
import com.obvaza.transportzt.screens.transport.tracking.filter.TransportFilterAdapter
import com.obvaza.transportzt.settings.SettingsRepository
import com.obvaza.transportzt.utils.PermissionUtils
import com.obvaza.transportzt.view.CustomMarker
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.hannesdorfmann.mosby.mvp.MvpFragment
import kotlinx.android.synthetic.main.fragment_transport_tracking.*

import javax.inject.Inject

class TransportTrackingFragment : MvpFragment<TransportTrackingScreen.View, TransportTrackingScreen.Presenter>(), TransportTrackingScreen.View {

    /**
     * Filled by the application component in onCreate.
     */
    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Null until getMapAsync delivers the map; every use goes through ?. so calls made before then
     * are dropped.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Camera target applied each time a new map is configured, together with initialZoom.
     */
    private val initialLatLng = LatLng(BuildConfig.INITIAL_LAT, BuildConfig.INITIAL_LONG)
    private val initialZoom = 15.5f
    /**
     * Handed to the presenter in createPresenter; this class does not read it otherwise.
     */
    private val userLocationZoom = 17f

    /**
     * Title shared by all stop markers; vehicle markers carry their originalCarId as title
     * instead, and the click listener relies on this difference.
     */
    private val stopsTag = "stopsTag"

    /**
     * Vehicle markers now on the map, at most one per originalCarId, found again by comparing
     * marker titles.
     */
    private val locationMarkers = mutableListOf<Marker>()

    /**
     * Stop markers, created on the first displayStops call that finds this list empty and later
     * only shown or hidden.
     */
    private val stopMarkers = mutableListOf<Marker>()

    companion object {
        fun newInstance(): Fragment{
            return TransportTrackingFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.injection.applicationComponent.inject(this)
    }

    /**
     * Inflates with the fragment's own layoutInflater; attachToRoot is false because the fragment
     * manager adds the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = layoutInflater.inflate(R.layout.fragment_transport_tracking, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureView()
        initMapFragment()
        // The drawer starts locked closed, so it opens only through fabFilter and not by swiping.
        lockDrawer()
    }

    private fun configureView() {
        val transportFilterAdapter = TransportFilterAdapter(activity)
        rvFiltersList.adapter = transportFilterAdapter
        rvFiltersList.layoutManager = LinearLayoutManager(activity)
        // Each change in the selected filter items goes straight to the presenter.
        transportFilterAdapter.selectedItemsChangedEvent.subscribe { selectedItems ->
            presenter.selectedTransportChanged(selectedItems)
        }
        transportFilterAdapter.maxCountOfItemsSelectedEvent.subscribe {
            showMessage(R.string.max_items_count_selected_message)
        }

        fabFilter.setOnClickListener {
            toggleDrawer()
        }

        // While the drawer is open it is unlocked so it can be swiped shut; on close it is locked
        // again and both buttons come back.
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View?) {
                super.onDrawerClosed(drawerView)
                fabFilter.show()
                fabLocation.show()
                lockDrawer()
            }

            override fun onDrawerOpened(drawerView: View?) {
                super.onDrawerOpened(drawerView)
                fabFilter.hide()
                fabLocation.hide()
                unlockDrawer()
            }
        })
    }

    /**
     * The drawer sits at the END edge, and the same gravity is used both to check its state and to
     * open or close it.
     */
    private fun toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            drawerLayout.openDrawer(GravityCompat.END)
        }
    }

    private fun lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // The presenter is stopped before the fragment's own onStop runs, mirroring onStart, where
        // it starts after super.
        presenter.onStop()
        super.onStop()
    }

    private fun initMapFragment() {
        fabLocation.setOnClickListener {
            presenter.onGoToCurrentLocationClicked()
        }

        // Each new view replaces whatever is in the placeholder with a fresh map fragment, so
        // configureGoogleMap runs again with a new map.
        val mapFragment = SupportMapFragment()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.placeholder, mapFragment)
            .commit()

        mapFragment.getMapAsync {
            configureGoogleMap(it)
        }
    }

    private fun configureGoogleMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // A tab shown again gets a new map; markers of the old one are not on it.
        locationMarkers.clear()
        stopMarkers.clear()
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Every camera move reports the current camera position to the presenter.
        googleMap.setOnCameraMoveListener {
            presenter.onCameraMoveEvent(googleMap.cameraPosition)
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLatLng, initialZoom))

        // Returning true consumes the click on a stop; false leaves the map's default handling for
        // vehicle markers.
        googleMap.setOnMarkerClickListener {

            if (it.title == stopsTag) {
                // The arrival screen gets the tapped marker's coordinates and its snippet, which
                // holds the stop's fullName.
                val bundle =  StopsBundle(null, it.position.latitude, it.position.longitude, it.snippet)
                startActivity(ArrivalActivity.createIntent(activity, bundle))
                true
            } else {
                false
            }
        }
    }

    override fun createPresenter(): TransportTrackingScreen.Presenter {
        return TransportTrackingPresenter(userLocationZoom)
    }

    override fun showLoadingError() {
        showMessage(R.string.error_loading_data)
    }

    private fun showMessage(@StringRes stringRes: Int) {
        Snackbar.make(container, stringRes, LENGTH_LONG).show()
    }

    /**
     * Markers are updated before pruning. With markers A and B and items B and C, B is moved, C is
     * created and then A is removed, leaving B and C.
     */
    override fun displayLocationItems(items: List<TransportLocation>) {
        addOrUpdateMarkers(items)
        removeNotExistedMarkers(items)
    }

    /**
     * Markers are only hidden, so the next displayLocationItems can show and move them again.
     */
    override fun hideLocationItems() {
        for (marker in locationMarkers) {
            marker.isVisible = false
        }
    }

    override fun hideStopsItems() {
        for (marker in stopMarkers) {
            marker.isVisible = false
        }
    }

    /**
     * An item whose id already has a marker moves that marker; a repeated id within items moves
     * the marker made for its first occurrence. When createMarker returns null because there is no
     * map yet, the item is skipped.
     */
    private fun addOrUpdateMarkers(items: List<TransportLocation>) {
        items.forEach { item ->
            val oldMarker = locationMarkers.firstOrNull { it.title == item.originalCarId }
            if (oldMarker == null) {
                createMarker(item)?.let {
                    locationMarkers.add(it)
                    it.isVisible = true
                }
            } else {
                oldMarker.position = item.latLng
                oldMarker.isVisible = true
            }
        }
    }

    /**
     * Keeps only markers whose title matches some item's originalCarId; the others are taken off
     * the map before the list is rebuilt.
     */
    private fun removeNotExistedMarkers(items: List<TransportLocation>) {
        val resultList = mutableListOf<Marker>()
        locationMarkers.forEach { oldMarker ->
            val found = items.firstOrNull { oldMarker.title == it.originalCarId }

            if (found != null) {
                resultList.add(oldMarker)
            } else {
                oldMarker.remove()
            }
        }

        locationMarkers.clear()
        locationMarkers.addAll(resultList)
    }

    private fun createMarker(transportLocation: TransportLocation): Marker? {
        // Throws if the fragment has no context, for example after it is detached.
        val item = CustomMarker(context!!, transportLocation.name, transportLocation.type)
        // Null when the map is not ready yet.
        return googleMap?.addMarker(MarkerOptions()
            .title(transportLocation.originalCarId)
            .icon(item.getBitmapDescriptor())
            .position(transportLocation.latLng))

    }

    override fun displayStops(stops: List<StopEntity>) {
        // New stops are ignored once markers exist; the old ones are just shown again. If the map
        // was null on the first call, nothing is added, the list stays empty and the next call
        // tries again.
        if (stopMarkers.isEmpty()) {
            stops.forEach {
                googleMap?.let { googleMap ->
                    stopMarkers.add(googleMap.addMarker(createStopsMarkerOptions(it)))
                }
            }
        } else {
            stopMarkers.forEach {
                it.isVisible = true
            }
        }
    }

    private fun createStopsMarkerOptions(stopEntity: StopEntity): MarkerOptions {
        return MarkerOptions()
                .title(stopsTag)
                .snippet(stopEntity.fullName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_stop_icon_24dp))
                .position(stopEntity.location)
    }

    /**
     * Both outcomes of the permission request go back to the presenter.
     */
    override fun checkLocationPermission() {
        PermissionUtils.requestLocationPermission(activity,
            success = { presenter.onMapPermissionGranted() },
            fail = { presenter.onMapPermissionDenied() })
    }

    /**
     * The Snackbar action opens the system location source settings.
     */
    override fun showCantGetLocationError() {
        Snackbar.make(container, R.string.cant_get_location_error, LENGTH_LONG)
                .setAction(R.string.settings) { startSettingsActivity() }
                .show()
    }

    override fun configureProgressBar(loading: Boolean) {
        // GONE also frees the space the bar takes in the layout.
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun startSettingsActivity() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun moveCameraToLocation(newLatLngZoom: CameraUpdate) {
        // Animates rather than jumping, and does nothing before the map is ready.
        googleMap?.animateCamera(newLatLngZoom)
    }
}
