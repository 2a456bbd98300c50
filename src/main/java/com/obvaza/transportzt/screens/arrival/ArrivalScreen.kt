/*
 * Defines the MVP contract for the arrivals screen. The View only renders what it is told, and the
 * Model holds the stop data, the favorite state and arrival loading. The Presenter receives user
 * and lifecycle events. Both Model loaders return a Single, so the presenter can subscribe and
 * then show the result, progress or an error on the view.
 */
package com.obvaza.transportzt.screens.arrival

import com.obvaza.transportzt.data.entities.arrival.ArrivalEntity
import com.obvaza.transportzt.screens.arrival.items.ArrivalItem
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Single

interface ArrivalScreen {
    interface View : MvpView {
        fun displayArrivals(items: List<ArrivalItem>)
        fun displayStaticMap(mapUrl: String)
        fun setIsFavorite()
        fun setIsNotFavorite()
        fun setTitle(title: String)
        fun close()
        fun showProgress()
        fun hideProgress()
        fun showMessage(message: String)
    }

    interface Model {
        fun loadSingleArrival(): Single<List<ArrivalEntity>>
        fun loadAllArrivals(): Single<List<ArrivalEntity>>
        fun toggleFavorite()
        fun getTitle(): String
        fun getStaticMapUrl(): String
        /**
         * True once a load has succeeded for every stop at the location rather than for a single
         * stop.
         */
        val isShowingAll: Boolean
        val isFavorite: Boolean
    }

    interface Presenter {
        fun onRefresh()
        fun onShowAllClicked()
        fun onFavoriteButtonClicked()
        fun onBackClicked()
        fun onViewCreated()
        fun onViewDestroyed()
    }
}
