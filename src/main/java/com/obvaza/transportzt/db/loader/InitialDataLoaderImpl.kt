/*
 * Seeds the database from bundled asset JSON. load() reads DbStructure.json, maps it to route
 * objects, then removes all transports and stops and saves the routes through the routes
 * repository. getActualDbVersion() reads a version number from a separate asset file. Asset reads
 * run inside the Single chains when subscribed, so failures arrive as stream errors, not
 * exceptions at call time.
 */
package com.obvaza.transportzt.db.loader

import android.content.Context

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.RoutePojo
import com.obvaza.transportzt.data.repository.RoutesRepository
import com.obvaza.transportzt.data.repository.StopRepository
import com.obvaza.transportzt.data.repository.TransportRepository
import com.obvaza.transportzt.db.mapper.RoutesMapper
import com.obvaza.transportzt.extensions.asString
import com.obvaza.transportzt.logging.Logger

import io.reactivex.Single

import org.json.JSONObject

class InitialDataLoaderImpl(private val context: Context,
                            private val mapper: RoutesMapper,
                            private val transportRepository: TransportRepository,
                            private val stopRepository: StopRepository,
                            private val routesRepository: RoutesRepository,
                            private val logger: Logger) : InitialDataLoader {

    private val dbFileName = "DbStructure.json"

    private val dbVersionFileName = "DbVersion.json"

    private val dbVersionFieldName = "dbVersion"

    /**
     * Clearing runs only after parsing succeeds, so a broken asset leaves existing rows in place;
     * errors are logged and still passed downstream.
     */
    override fun load(): Single<Any> = loadRoutes()
            .flatMap {
                clearDb()
                saveToDB(it)
            }
            .doOnError { logger.logException(it) }

    /**
     * A missing file, bad JSON or absent dbVersion field yields 0 instead of an error.
     */
    override fun getActualDbVersion(): Single<Int> = Single.just(dbVersionFileName)
            .flatMap { Single.just(context.assets.open(it).asString()) }
            .map { JSONObject(it).getInt(dbVersionFieldName) }
            .onErrorReturn { 0 }

    private fun loadRoutes(): Single<List<RoutePojo>> = Single.just(dbFileName)
            .flatMap { Single.just(context.assets.open(it).asString()) }
            .flatMap { mapper.map(it) }

    /**
     * Routes are not removed here.
     */
    private fun clearDb() {
        transportRepository.removeAll()
        stopRepository.removeAll()
    }

    private fun saveToDB(routes: List<RoutePojo>): Single<Any> = routesRepository.saveRoutes(routes)
}
