package com.obvaza.transportzt.db.loader

import io.reactivex.Single

interface InitialDataLoader {

    /**
     * Loads initial data to database
     */
    fun load(): Single<Any>

    /**
     * The implementation returns 0 when the version cannot be read.
     */
    fun getActualDbVersion(): Single<Int>
}
