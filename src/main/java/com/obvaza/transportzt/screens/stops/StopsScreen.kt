/*
 * Defines the stops screen contract: the model gives the transport name and stops, the view
 * renders and navigates, and the presenter receives lifecycle and click events.
 */
package com.obvaza.transportzt.screens.stops

import com.obvaza.transportzt.db.entity.StopEntity
import com.hannesdorfmann.mosby.mvp.MvpView

interface StopsScreen {

    interface Model {

        fun getTransportName(): String

        /**
         * Returns the whole list at once rather than as an Rx stream.
         */
        fun getStops(): List<StopEntity>

    }

    interface View : MvpView {

        fun displayStops(stops: List<StopEntity>)

        fun showArrivalsScreen(stopEntity: StopEntity)

        /**
         * Takes a String, so the activity must cast to reach the framework's CharSequence
         * setTitle.
         */
        fun setTitle(title: String)

        fun close()

    }

    interface Presenter {

        fun onViewCreated()

        fun onViewDestroyed()

        fun onStopsItemClick(stopEntity: StopEntity)

        fun onBackClicked()
    }
}
