/*
 * Passes model data to the stops view once it is created and forwards stop clicks and Up clicks to
 * view navigation. It holds no subscriptions, so onViewDestroyed does nothing.
 */
package com.obvaza.transportzt.screens.stops

import com.obvaza.transportzt.db.entity.StopEntity
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

class StopsPresenter(val model: StopsScreen.Model) : MvpBasePresenter<StopsScreen.View>(), StopsScreen.Presenter {

    override fun onViewCreated() {
        view?.setTitle(model.getTransportName())
        // Every view call is skipped when no view is attached.
        view?.displayStops(model.getStops())
    }

    override fun onViewDestroyed() {}

    override fun onStopsItemClick(stopEntity: StopEntity) {
        view?.showArrivalsScreen(stopEntity)
    }

    override fun onBackClicked() {
        view?.close()
    }
}
