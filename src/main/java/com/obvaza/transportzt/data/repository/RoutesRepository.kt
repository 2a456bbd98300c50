/*
 * Stores a list of routes, reporting success or failure through a Single.
 */
package com.obvaza.transportzt.data.repository

import com.obvaza.transportzt.api.retrofit.converter.pojo_objects.RoutePojo

import io.reactivex.Single

interface RoutesRepository {

    fun saveRoutes(routes: List<RoutePojo>): Single<Any>
}
