/*
 * Turns the API's raw locations for a transport id into TransportLocation items for the map. The
 * transport entities are read once from the repository when the object is built. Each list the
 * service emits is joined with them inside map, which adds a short name and type to each location.
 */
package com.obvaza.transportzt.screens.transport.tracking

import com.obvaza.transportzt.api.factory.ApiServiceFactory
import com.obvaza.transportzt.data.repository.TransportRepository
import com.obvaza.transportzt.utils.TransportNameExtractor
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Observable

class TransportTrackingInteractorImpl(private val apiServiceFactory: ApiServiceFactory,
                                      transportRepository: TransportRepository)
                                            : TransportTrackingInteractor {

    /**
     * Read once at construction, so entities added to the repository later are not matched; each
     * location does a linear search through this list.
     */
    private val transport = transportRepository.getAll()

    /**
     * Mapping runs on every list the returned observable emits, so each emission gives one result
     * list.
     */
    override fun getTransportLocations(transportId: String): Observable<List<TransportLocation>> {
        return apiServiceFactory.transportLocationService()
                .getTransportLocationsById(transportId = transportId)
                .map {
                    var resultItems: List<TransportLocation> = listOf()

                    // Locations whose transportId matches no id are dropped. The first matching
                    // entity supplies name and type, and response order is kept.
                    it.forEach { transportPojo ->
                        transport.find { it.id == transportPojo.transportId}?.also { transportEntity ->
                            val transportLocation = TransportLocation(
                                    transportPojo.transportId,
                                    transportPojo.originalCarId,
                                    TransportNameExtractor.extractShortName(transportEntity.name),
                                    transportEntity.transportType,
                                    LatLng(transportPojo.latitude, transportPojo.longitude))
                            // plus makes a new list for each match, so the total work grows with
                            // the square of the response size.
                            resultItems = resultItems.plus(transportLocation)
                        }
                    }

                    return@map resultItems
                }
    }
}
