/*
 * Supplies the stops screen with the chosen transport's name and its stops. The stops are looked
 * up by transport id in a repository injected at construction.
 */
package com.obvaza.transportzt.screens.stops

import com.obvaza.transportzt.App
import com.obvaza.transportzt.data.repository.StopRepository
import com.obvaza.transportzt.db.entity.StopEntity
import com.obvaza.transportzt.db.entity.TransportEntity
import javax.inject.Inject

class StopsModel(val transportEntity: TransportEntity) : StopsScreen.Model {

    @Inject
    lateinit var stopRepository: StopRepository

    init {
        App.injection.applicationComponent.inject(this)
    }

    override fun getTransportName(): String = transportEntity.name

    /**
     * Returns a plain List, so the lookup runs on the calling thread, which is the UI thread when
     * called from onViewCreated.
     */
    override fun getStops(): List<StopEntity> = stopRepository.findById(transportEntity.id)
}
