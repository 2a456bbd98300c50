/*
 * Supplies the arrivals screen with data for one stop bundle: its title, a static map URL, its
 * favorite state and arrival lists fetched over the network. Dependencies are field-injected from
 * the application component in init, so the lateinit fields are set before any other member runs.
 * Loads go through loadArrivals, which checks connectivity, calls the arrival service with a
 * comma-joined stop id string and maps each response object to an ArrivalEntity. Favorite state is
 * not cached, so isFavorite and toggleFavorite each query the favorites repository by the bundle's
 * location.
 */
package com.obvaza.transportzt.screens.arrival

import com.obvaza.transportzt.App
import com.obvaza.transportzt.api.factory.ApiServiceFactory
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.ArrivalPojo
import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity
import com.obvaza.transportzt.data.mappers.EntityMapper
import com.obvaza.transportzt.data.repository.FavoriteStopsRepository
import com.obvaza.transportzt.data.repository.StopRepository
import com.obvaza.transportzt.db.entity.FavoriteStopEntity
import com.obvaza.transportzt.extensions.getStaticMapUrl
import com.obvaza.transportzt.logging.Logger
import com.obvaza.transportzt.network.NetworkAvailability
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import javax.inject.Inject

class ArrivalScreenModel(private val arrivalData: StopsBundle) : ArrivalScreen.Model {

    @Inject
    lateinit var apiServiceFactory: ApiServiceFactory

    @Inject
    lateinit var favoriteStopsRepository: FavoriteStopsRepository

    @Inject
    lateinit var networkAvailability: NetworkAvailability

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var stopRepository: StopRepository

    @Inject
    lateinit var entityMapper: EntityMapper<ArrivalPojo, ArrivalEntity>

    /**
     * Set only by a successful loadAllArrivals and never reset to false, so it stays true once all
     * stops have been shown.
     */
    private var showingAll: Boolean = false

    init {
        App.injection.applicationComponent.inject(this)
    }

    override val isShowingAll: Boolean
        get() = showingAll

    override val isFavorite: Boolean
        get() = favoriteStopsRepository.findByLocation(arrivalData.getLocation()) != null

    override fun loadSingleArrival(): Single<List<ArrivalEntity>> {
        val stopsId = arrivalData.stopsId

        // A bundle without a stop id falls back to every stop at its location, which also marks
        // the model as showing all.
        return if (stopsId != null) {
            loadArrivals(stopsId)
        } else {
            loadAllArrivals()
        }
    }

    override fun loadAllArrivals(): Single<List<ArrivalEntity>> {
        // The flag flips only when the request succeeds, so an offline or failed load leaves it
        // unchanged.
        return loadArrivals(getStopsIdsByLocation(arrivalData.getLocation()))
                .doOnSuccess { showingAll = true }
    }

    private fun loadArrivals(stopIds: String): Single<List<ArrivalEntity>> {
        // Offline is reported as an error; other failures are logged and passed on as errors. A
        // source that emits nothing gives an empty list.
        return if (!networkAvailability.isInternetAvailable) Single.error(NoInternetException()) else {
            apiServiceFactory.arrivalService().getArrival(stopId = stopIds)
                    .map { pojos -> pojos.map { entityMapper.map(it) } }
                    .doOnError { error -> logger.logException(error) }
                    .single(emptyList())
        }
    }

    override fun toggleFavorite() {
        // The lookup result decides the toggle: an existing entry is deleted, otherwise a new one
        // is saved with the bundle's name and coordinates.
        val favoriteStopEntity = favoriteStopsRepository.findByLocation(arrivalData.getLocation());
        if (favoriteStopEntity != null) {
            favoriteStopsRepository.delete(favoriteStopEntity)
        } else {
            favoriteStopsRepository.save(FavoriteStopEntity(
                    arrivalData.stopName,
                    arrivalData.getLocation().latitude,
                    arrivalData.getLocation().longitude))
        }
    }

    override fun getTitle(): String {
        return arrivalData.stopName
    }

    override fun getStaticMapUrl(): String {
        return arrivalData.getLocation().getStaticMapUrl()
    }

    private fun getStopsIdsByLocation(position: LatLng): String {
        // Two stops with id values 12 and 15 give "12,15".
        return stopRepository.findByLocation(position).map { it.id }.joinToString(",")
    }
}
