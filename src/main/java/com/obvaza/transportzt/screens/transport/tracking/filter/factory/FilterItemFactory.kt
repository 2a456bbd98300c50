package com.obvaza.transportzt.screens.transport.tracking.filter.factory

import com.obvaza.transportzt.App
import com.obvaza.transportzt.R
import com.obvaza.transportzt.data.repository.TransportRepository
import com.obvaza.transportzt.screens.transport.tracking.filter.FilterItem
import javax.inject.Inject

class FilterItemFactory {
    @Inject
    lateinit var transportRepository: TransportRepository

    /**
     * Injection runs during construction, so transportRepository is set before create can be
     * called.
     */
    init {
        App.injection.applicationComponent.inject(this)
    }

    /**
     * Builds one flat list of each header followed by its routes, in trolleybus, minibus, tram
     * order; an item is checked when its id is in checkedIds.
     */
    fun create(checkedIds: List<String>): List<FilterItem> {
        return ArrayList<FilterItem>().apply {
            add(FilterItem.HeaderFilter(R.string.trolleybus))
            transportRepository.getTrolleyBuses()
                    .forEach { add(FilterItem.ItemFilter(it, checkedIds.contains(it.id))) }
            add(FilterItem.HeaderFilter(R.string.minibus))
            transportRepository.getMiniBuses()
                    .forEach { add(FilterItem.ItemFilter(it, checkedIds.contains(it.id))) }
            add(FilterItem.HeaderFilter(R.string.trams))
            transportRepository.getTrams()
                    .forEach { add(FilterItem.ItemFilter(it, checkedIds.contains(it.id))) }
        }
    }
}
