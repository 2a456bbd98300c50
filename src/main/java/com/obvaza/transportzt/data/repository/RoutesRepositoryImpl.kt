/*
 * Writes routes and their stops to the database synchronously inside one ActiveAndroid
 * transaction. The outcome is then wrapped in an already completed Single.
 */
package com.obvaza.transportzt.data.repository

import com.activeandroid.ActiveAndroid
import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.RoutePojo
import com.obvaza.transportzt.db.entity.StopEntity
import com.obvaza.transportzt.db.entity.TransportEntity

import io.reactivex.Single

class RoutesRepositoryImpl : RoutesRepository {

    override fun saveRoutes(routes: List<RoutePojo>): Single<Any> {
        ActiveAndroid.beginTransaction()
        try {
            for (route in routes) {
                val transport = TransportEntity(route.id, route.name, route.type)
                for (stop in route.stops) {
                    val stopEntity = StopEntity(stop.id, stop.name, transport.id, stop.lat, stop.lng)
                    stopEntity.save()
                }
                transport.save()
            }


            ActiveAndroid.setTransactionSuccessful()
        } catch (exc: Exception) {
            // Any exception stops the loop before setTransactionSuccessful, so endTransaction
            // rolls back every write; the error is returned in the Single rather than thrown.
            return Single.error(exc)
        } finally {
            // Runs on both the success and error paths, so the transaction is always closed.
            ActiveAndroid.endTransaction()
        }

        return Single.just(Any())
    }
}
